package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of EdgeSidecarToChildren's edges list, wrapping its node.
 */
public class ModelEdge implements Serializable {
    @SerializedName("node")
Node  node;

    public ModelEdge() {
    }

    public Node getNode() {
        return node;
    }
}
