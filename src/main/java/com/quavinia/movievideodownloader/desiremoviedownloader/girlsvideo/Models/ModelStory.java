/*
 * Gson target for a tray array of ModelTray entries; getTray returns null rather than an empty
 * list when the key is missing.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelStory implements Serializable {
    @SerializedName("tray")
    ArrayList<ModelTray> tray;

    public ModelStory() {
    }

    public ArrayList<ModelTray> getTray() {
        return tray;
    }
}
