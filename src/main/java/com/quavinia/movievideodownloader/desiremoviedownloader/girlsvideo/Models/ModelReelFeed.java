/*
 * Gson target for the reel_feed object inside FullDetailModel, with a numeric id and a list of
 * ItemModel entries. id is a primitive long, so a missing key leaves 0, while a missing items key
 * leaves null.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelReelFeed implements Serializable {
    @SerializedName("id")
    long id;

    @SerializedName("items")
    ArrayList<ItemModel> items;

    public ModelReelFeed() {
    }

    @SerializedName("media_count")
    public long getId() {
        return id;
    }

    public ArrayList<ItemModel> getItems() {
        return items;
    }

    public void setId(long id) {
        this.id = id;
    }
}
