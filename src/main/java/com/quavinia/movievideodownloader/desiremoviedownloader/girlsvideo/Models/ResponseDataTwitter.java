/*
 * Gson target for a videos array of ResponseModelTwitter entries; getVideos returns null, not an
 * empty list, when the key is missing.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseDataTwitter implements Serializable {
    @SerializedName("videos")
    ArrayList<ResponseModelTwitter> videos;

    public ResponseDataTwitter() {
    }

    public ArrayList<ResponseModelTwitter> getVideos() {
        return videos;
    }
}
