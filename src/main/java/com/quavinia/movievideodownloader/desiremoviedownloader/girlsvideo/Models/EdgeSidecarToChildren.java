package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the child edges read from key edges; getEdges returns null when the key is absent.
 */
public class EdgeSidecarToChildren implements Serializable {
    @SerializedName("edges")
    List<ModelEdge>  modelEdges;

    public EdgeSidecarToChildren() {
    }

    public List<ModelEdge>  getEdges() {
        return modelEdges;
    }
}
