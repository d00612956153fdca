/*
 * Gson wrapper for one EdgesModel entry that maps the node key to ModelNodeData; getNodeDataModel
 * returns null when node is absent.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NodeModel implements Serializable {
    @SerializedName("node")
    ModelNodeData modelNodeData;

    public NodeModel() {
    }

    public ModelNodeData getNodeDataModel() {
        return modelNodeData;
    }
}
