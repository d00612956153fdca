// Hand-written view binding for res/layout/activity_download_video.xml, as view binding would generate it.
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout, handed in by whoever inflates it: root is the top
 * LinearLayout that getRoot returns, and backBtn and linearLayout sit inside it.
 */
public final class DownloadVideoBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backBtn;
    public final LinearLayout linearLayout;

    public DownloadVideoBinding(LinearLayout root, ImageView backBtn, LinearLayout linearLayout) {
        this.root = root;
        this.backBtn = backBtn;
        this.linearLayout = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
