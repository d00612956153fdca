/*
 * Reuses ImagesFragment's folder listing and only flips the videos flag.
 */
package app.ui.fragments;

/**
 * Videos page of the status screen on Android 10 and earlier: the ".mp4" files of the statuses
 * folder.
 */
public class VideosFragment extends ImagesFragment {

    public VideosFragment() {
        videos = true;
    }
}
