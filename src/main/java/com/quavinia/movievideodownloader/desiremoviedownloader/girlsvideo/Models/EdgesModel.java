package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reads the same edges key as NodeModel entries; getEdgeModel returns null when the key is
 * absent.
 */
public class EdgesModel implements Serializable {
    @SerializedName("edges")
    ArrayList<NodeModel> edgeModel;

    public EdgesModel() {
    }

    public ArrayList<NodeModel> getEdgeModel() {
        return edgeModel;
    }
}
