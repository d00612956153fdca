/*
 * Gson target that pairs a reel_feed object with a user_detail object. Only reel_feed has a
 * getter, so this class offers no accessor for user_detail.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullDetailModel implements Serializable {
    @SerializedName("reel_feed")
    ModelReelFeed reel_feed;

    @SerializedName("user_detail")
    ModelUserDetail user_detail;

    public FullDetailModel() {
    }

    public ModelReelFeed getReel_feed() {
        return reel_feed;
    }
}
