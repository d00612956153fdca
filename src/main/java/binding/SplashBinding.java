// Hand-written view binding for res/layout/activity_cn_splash.xml, as view binding would generate it.
package binding;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the top RelativeLayout of its layout; getRoot returns that same view, the one to pass
 * to setContentView.
 */
public final class SplashBinding implements ViewBinding {
    public final RelativeLayout root;

    public SplashBinding(RelativeLayout root) {
        this.root = root;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
