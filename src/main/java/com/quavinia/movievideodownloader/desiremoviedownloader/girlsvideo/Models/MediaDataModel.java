/*
 * Gson target for the media object that MediaModel unwraps from each attachments entry. It keeps
 * __typename, a string id and an HD playable URL as plain strings, each null when its key is
 * absent.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaDataModel implements Serializable {

    @SerializedName("__typename")
    String __typename;

    @SerializedName("id")
    String id;

    @SerializedName("playable_url_quality_hd")
    String playable_url_quality_hd;

    /**
     * Kept as a raw JsonObject, so its inner keys are not bound to fields and have to be read by
     * key name.
     */
    @SerializedName("previewImage")
    JsonObject previewImage;

    public MediaDataModel() {
    }

    public String getId() {
        return id;
    }

    public String getPlayable_url_quality_hd() {
        return playable_url_quality_hd;
    }

    public JsonObject getPreviewImage() {
        return previewImage;
    }

    public String get__typename() {
        return __typename;
    }

    public void setId(String id) {
        this.id = id;
    }
}
