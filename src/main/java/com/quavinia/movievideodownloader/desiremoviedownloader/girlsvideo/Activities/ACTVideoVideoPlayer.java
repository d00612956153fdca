/*
 * Plays the video named by the PathVideo intent extra in a VideoView with a MediaController.
 * createBinding inflates the layout and fails with the resource name of videoView if that view is
 * absent. setupViews parses the extra as a URI, attaches the controller, starts playback and sets
 * prepared and completion listeners that do nothing.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import databinding.VideoPlayerBinding;

public class ACTVideoVideoPlayer extends ViewBindingActivity {

    @Override
    public final BaseActivity getBaseActivity() {
        return ACTVideoVideoPlayer.this;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_player, null, false);
        VideoView videoView = ViewBindings.findChildViewById(view, R.id.videoView);
        if (videoView == null) {
            String resourceName = view.getResources().getResourceName(R.id.videoView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new VideoPlayerBinding((RelativeLayout) view, videoView);
    }

    @Override
    public final void setupViews() {
        // A missing extra gives null, and parsing it throws; the catch below only logs that, so
        // nothing plays.
        String videoPath = getIntent().getStringExtra("PathVideo");
        try {
            MediaController mediaController = new MediaController(this);
            // The controller is anchored to the video view before it is attached to that view.
            mediaController.setAnchorView(((VideoPlayerBinding) binding).videoView);
            Uri mediaUri = Uri.parse(videoPath);
            ((VideoPlayerBinding) binding).videoView.setMediaController(mediaController);
            ((VideoPlayerBinding) binding).videoView.setVideoURI(mediaUri);
            ((VideoPlayerBinding) binding).videoView.start();
            ((VideoPlayerBinding) binding).videoView.setOnPreparedListener(new PreparedListener());
            ((VideoPlayerBinding) binding).videoView.setOnCompletionListener(new CompletionListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
