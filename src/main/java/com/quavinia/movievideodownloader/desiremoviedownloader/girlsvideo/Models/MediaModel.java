/*
 * Gson wrapper for one attachments entry that maps its media key to MediaDataModel;
 * getMediaDataModel returns null if that key is absent.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaModel implements Serializable {
    @SerializedName("media")
    MediaDataModel mediaDataModel;

    public MediaModel() {
    }

    public MediaDataModel getMediaDataModel() {
        return mediaDataModel;
    }
}
