// Hand-written view binding for res/layout/activity_start.xml, as view binding would generate it.
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the start screen's root, ad frame and start image. It offers no bind or inflate, so the
 * caller looks up the three views and passes them to the constructor.
 */
public final class StartBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout ad;
    public final ImageView start;

    public StartBinding(RelativeLayout root, FrameLayout ad, ImageView start) {
        this.root = root;
        this.ad = ad;
        this.start = start;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
