/*
 * Gson target for one media item: a string id, image candidates through ImageVersionModel, a
 * numeric media_type and a list of ModelVideoVersion entries. Any missing object or list key
 * leaves that field null.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemModel implements Serializable {
    @SerializedName("id")
    String id;

    @SerializedName("image_versions2")
    ImageVersionModel image_versions2;

    /**
     * Because this is a primitive int, a missing media_type key leaves 0 rather than null, so 0
     * cannot be told apart from an absent value.
     */
    @SerializedName("media_type")
    int media_type;

    @SerializedName("video_versions")
    ArrayList<ModelVideoVersion> video_versions;

    public ItemModel() {
    }

    @SerializedName("can_reply")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImageVersionModel getImage_versions2() {
        return image_versions2;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ArrayList<ModelVideoVersion> getVideo_versions() {
        return video_versions;
    }
}
