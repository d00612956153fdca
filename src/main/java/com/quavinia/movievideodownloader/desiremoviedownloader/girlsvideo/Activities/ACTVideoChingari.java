/*
 * A subclass that passes only its four constructor arguments to ACTVideoRizzle and overrides
 * nothing, so its screen and download flow are the parent's.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * ACTVideoRizzle's screen and flow for Chingari links: the video URL from the page's embedded data, saved to
 * Downloads/<appName>/Chingari/chingari_<ms>.mp4.
 */
public class ACTVideoChingari extends ACTVideoRizzle {
    public ACTVideoChingari() {
        super("chingari", "io.chingari.app", "Chingari", R.string.tile_chingari_label);
    }
}
