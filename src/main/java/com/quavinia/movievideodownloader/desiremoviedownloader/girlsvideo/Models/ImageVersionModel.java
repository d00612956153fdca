/*
 * Gson target for an image_versions2 object's candidates array. getCandidates returns null, not an
 * empty list, when the key is absent, so check it before iterating.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageVersionModel implements Serializable {
    @SerializedName("candidates")
    ArrayList<ModelCandidate> candidates;

    public ImageVersionModel() {
    }

    public ArrayList<ModelCandidate> getCandidates() {
        return candidates;
    }
}
