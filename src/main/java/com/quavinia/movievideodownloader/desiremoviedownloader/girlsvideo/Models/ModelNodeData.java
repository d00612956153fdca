/*
 * Gson target for the node of each NodeModel edge. attachmentsList holds MediaModel entries that
 * lead to MediaDataModel, and id is a string that setId can replace. owner and story_bucket_owner
 * stay raw JsonObject values whose keys are not mapped to fields, so each is null when its key is
 * absent.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelNodeData implements Serializable {
    @SerializedName("attachments")
    ArrayList<MediaModel> attachmentsList;

    @SerializedName("id")
    String id;

    @SerializedName("owner")
    JsonObject owner;

    @SerializedName("story_bucket_owner")
    JsonObject story_bucket_owner;

    public ModelNodeData() {
    }

    public ArrayList<MediaModel> getAttachmentsList() {
        return attachmentsList;
    }

    public String getId() {
        return id;
    }

    public JsonObject getOwner() {
        return owner;
    }

    public JsonObject getStory_bucket_owner() {
        return story_bucket_owner;
    }

    public void setId(String id) {
        this.id = id;
    }
}
