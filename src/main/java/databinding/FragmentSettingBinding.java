// Hand-written view binding for res/layout/fragment_setting.xml, as view binding would generate it.
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a layout's RelativeLayout root with a FrameLayout ad and three ImageViews, all passed in
 * by the caller and stored as final fields. getRoot returns the root. Nothing here inflates the
 * layout or looks up views.
 */
public final class FragmentSettingBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout ad;
    public final ImageView privacyPolicy;
    public final ImageView sendFeedback;
    public final ImageView shareApp;

    /**
     * Stores each argument as given, without null checks, so a view the caller failed to find
     * leaves that field null.
     */
    public FragmentSettingBinding(RelativeLayout root, FrameLayout ad, ImageView privacyPolicy, ImageView sendFeedback, ImageView shareApp) {
        this.root = root;
        this.ad = ad;
        this.privacyPolicy = privacyPolicy;
        this.sendFeedback = sendFeedback;
        this.shareApp = shareApp;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
