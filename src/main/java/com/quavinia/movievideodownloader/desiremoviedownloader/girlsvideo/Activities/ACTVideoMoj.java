/*
 * Passes four constructor arguments to ACTVideoRizzle and overrides no method, so the parent does
 * all parsing, downloading and saving.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * ACTVideoRizzle's screen and flow for Moj links: the video URL from the page's embedded data, saved to
 * Downloads/<appName>/Moj/moj_<ms>.mp4.
 */
public class ACTVideoMoj extends ACTVideoRizzle {
    public ACTVideoMoj() {
        super("moj", "in.mohalla.video", "Moj", R.string.tile_moj_label);
    }
}
