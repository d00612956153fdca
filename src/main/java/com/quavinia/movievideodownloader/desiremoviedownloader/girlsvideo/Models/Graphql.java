/*
 * Gson wrapper for the shortcode_media object, which leads on to MediaShortcode;
 * getShortcode_media returns null when that key is missing.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Graphql implements Serializable {
    @SerializedName("shortcode_media")
    MediaShortcode shortcode_media;

    public Graphql() {
    }

    public MediaShortcode getShortcode_media() {
        return shortcode_media;
    }
}
