// Hand-written view binding for res/layout/activity_video_player.xml, as view binding would generate it.
package databinding;

import android.widget.RelativeLayout;
import android.widget.VideoView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the player screen's RelativeLayout root and its VideoView. There is no bind or inflate, so
 * the caller finds both views and passes them to the constructor.
 */
public final class VideoPlayerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final VideoView videoView;

    public VideoPlayerBinding(RelativeLayout root, VideoView videoView) {
        this.root = root;
        this.videoView = videoView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
