/*
 * Gson wrapper for the user_detail object of FullDetailModel, exposing its user key as a User
 * object.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelUserDetail implements Serializable {
    @SerializedName("user")
    User user;

    public ModelUserDetail() {
    }

    public User getUser() {
        return user;
    }
}
