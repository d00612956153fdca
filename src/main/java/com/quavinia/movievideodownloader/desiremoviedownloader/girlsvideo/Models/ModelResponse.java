/*
 * Root Gson target whose graphql key leads to Graphql and then to MediaShortcode; getGraphql
 * returns null when graphql is absent.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelResponse implements Serializable {
    @SerializedName("graphql")
    Graphql graphql;

    public ModelResponse() {
    }

    public Graphql getGraphql() {
        return graphql;
    }
}
