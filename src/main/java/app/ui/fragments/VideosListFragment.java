/*
 * Reuses ContentFragment with the caller's URIs and only flips the videos flag, set before
 * onViewReady's first load.
 */
package app.ui.fragments;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Videos page of the status screen: the granted statuses that are ".mp4" files.
 */
public class VideosListFragment extends ContentFragment {

    public VideosListFragment(ArrayList<Uri> mediaUris) {
        super(mediaUris);
        videos = true;
    }
}
