/*
 * Only supplies ACTVideoRizzle's four constructor arguments; with no overrides, page parsing and
 * saving run exactly as in the parent.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * ACTVideoRizzle's screen and flow for Josh links: the video URL from the page's embedded data, saved to
 * Downloads/<appName>/Josh/josh_<ms>.mp4.
 */
public class ACTVideoJosh extends ACTVideoRizzle {
    public ACTVideoJosh() {
        super("josh", "com.eterno.shortvideos", "Josh", R.string.tile_josh_label);
    }
}
