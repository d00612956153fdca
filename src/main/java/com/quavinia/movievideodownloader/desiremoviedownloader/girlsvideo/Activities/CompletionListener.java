/*
 * Completion listener for video playback whose handler does nothing when a video ends.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }
}
