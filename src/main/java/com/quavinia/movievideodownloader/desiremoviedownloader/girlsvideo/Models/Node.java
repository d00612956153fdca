/*
 * Gson target for the node inside each ModelEdge. It uses the same display_resources, is_video and
 * video_url keys as MediaShortcode but has no nested children, so the nesting stops one level
 * down.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Node implements Serializable {
    @SerializedName("display_resources")
    List<Dispsource> display_resources;

    /**
     * Primitive, so a missing is_video key reads as false, not null.
     */
    @SerializedName("is_video")
    boolean is_video;

    @SerializedName("video_url")
    String video_url;

    public Node() {
    }

    public List<Dispsource> getDisplay_resources() {
        return display_resources;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
