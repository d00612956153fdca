/*
 * Gson-bound holder for one src string, which stays null when the JSON has no src key; setSrc
 * overwrites it.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dispsource implements Serializable {
    @SerializedName("src")
    String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
