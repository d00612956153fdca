/*
 * Gson target for one tray entry: a string id, its ItemModel media items and a UserModel for the
 * user key. The object and list fields stay null when their keys are absent, and setId overwrites
 * the parsed id.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelTray implements Serializable {
    @SerializedName("id")
    String id;

    @SerializedName("items")
    ArrayList<ItemModel> items;

    @SerializedName("user")
    UserModel user;

    public ModelTray() {
    }

    public String getId() {
        return id;
    }

    public ArrayList<ItemModel> getItems() {
        return items;
    }

    public UserModel getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }
}
