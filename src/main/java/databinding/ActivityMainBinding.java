// Hand-written view binding for res/layout/activity_mainroh.xml, as view binding would generate it.
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a layout's RelativeLayout root with its FrameLayout named ad, both passed in by the
 * caller; there is no inflate or bind, so nothing here finds or checks them.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout ad;

    public ActivityMainBinding(RelativeLayout root, FrameLayout ad) {
        this.root = root;
        this.ad = ad;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
