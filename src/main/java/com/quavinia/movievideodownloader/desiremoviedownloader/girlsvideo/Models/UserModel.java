/*
 * Gson target for the user of a ModelTray, with full_name, a numeric pk and profile_pic_url. pk is
 * a primitive long, so it reads 0 when the key is absent, while the two strings stay null.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {
    @SerializedName("full_name")
    String full_name;

    @SerializedName("pk")
    long pk;

    @SerializedName("profile_pic_url")
    String profile_pic_url;

    public UserModel() {
    }

    public String getFull_name() {
        return full_name;
    }

    public long getPk() {
        return pk;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }
}
