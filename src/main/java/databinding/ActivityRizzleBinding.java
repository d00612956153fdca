// Hand-written view binding for res/layout/activity_gb_wst_rizzle.xml, as view binding would generate it.
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Bundles a screen's RelativeLayout root with the views the caller looked up and passed in. The
 * fields are final and set once, and getRoot returns the root. No lookup or null check happens
 * here.
 */
public final class ActivityRizzleBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView LLOpenApp;
    public final FrameLayout ad;
    /**
     * etText holds an ImageView; the EditText of this layout is etText1, so code that needs text
     * input must use etText1.
     */
    public final ImageView etText;
    public final EditText etText1;
    public final ImageView ivBack;
    public final ImageView loginBtn1;

    public ActivityRizzleBinding(RelativeLayout root, ImageView LLOpenApp, FrameLayout ad, ImageView etText, EditText etText1, ImageView ivBack, ImageView loginBtn1) {
        this.root = root;
        this.LLOpenApp = LLOpenApp;
        this.ad = ad;
        this.etText = etText;
        this.etText1 = etText1;
        this.ivBack = ivBack;
        this.loginBtn1 = loginBtn1;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
