/*
 * Gson target for the user object under ModelUserDetail that maps hd_profile_pic_url_info to
 * ProfileModelHD; getHdProfileModel returns null when that key is missing.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("hd_profile_pic_url_info")
    ProfileModelHD profileModelHD;

    public User() {
    }

    public ProfileModelHD getHdProfileModel() {
        return profileModelHD;
    }
}
