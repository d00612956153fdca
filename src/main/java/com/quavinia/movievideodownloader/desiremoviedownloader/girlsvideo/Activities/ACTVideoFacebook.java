/*
 * Subclass of ACTVideoRizzle that keeps the parent's constructor setup and overrides two hooks:
 * scriptQuery chooses which script element to read, and videoUrl turns that element's JSON into
 * the download URL.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import com.google.gson.Gson;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.NodeModel;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

import org.json.JSONObject;

/**
 * ACTVideoRizzle's screen and flow for Facebook links: the video URL is the first attachment's
 * playable_url_quality_hd in the page's JSON node, saved to Downloads/<appName>/Facebook/facebook_<ms>.mp4.
 */
public class ACTVideoFacebook extends ACTVideoRizzle {
    public ACTVideoFacebook() {
        super("facebook", "com.facebook.katana", "Facebook", R.string.tile_facebook_label);
    }

    @Override
    protected String scriptQuery() {
        // Matches script elements whose data contains the text playable_url_quality_hd.
        return "script:containsData(playable_url_quality_hd)";
    }

    @Override
    protected String videoUrl(JSONObject jsonObject) {
        // The JSONObject is printed back to text and parsed again with Gson, so NodeModel's field
        // names must match the JSON keys.
        NodeModel node = new Gson().fromJson(jsonObject.toString(), NodeModel.class);
        return node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd();
    }
}
