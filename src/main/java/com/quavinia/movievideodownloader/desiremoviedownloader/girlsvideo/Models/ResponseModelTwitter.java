/*
 * Gson fills the two fields from the url and type keys via the no-argument constructor; a key
 * missing from the JSON leaves its field null, and the getters only read.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One media entry of the tweet lookup: its url and type ("image", else a video).
 */
public class ResponseModelTwitter implements Serializable {
    @SerializedName("url")
    String url;
    @SerializedName("type")
    String type;

    public ResponseModelTwitter() {
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
