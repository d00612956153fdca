/*
 * Gson target for the shortcode_media object under Graphql. It holds a display_resources list of
 * Dispsource entries and an edge_sidecar_to_children wrapper whose edges each carry a Node with
 * the same three media keys. It also holds the is_video flag and video_url for the object itself.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaShortcode implements Serializable {
    @SerializedName("display_resources")
    List<Dispsource> display_resources;

    @SerializedName("edge_sidecar_to_children")
    EdgeSidecarToChildren edge_sidecar_to_children;

    /**
     * Primitive, so a missing is_video key reads as false.
     */
    @SerializedName("is_video")
    boolean is_video;

    @SerializedName("video_url")
    String video_url;

    public MediaShortcode() {
    }

    public List<Dispsource> getDisplay_resources() {
        return display_resources;
    }

    public EdgeSidecarToChildren getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
