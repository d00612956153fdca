// Hand-written view binding for res/layout/act_dp.xml, as view binding would generate it.
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a screen's RelativeLayout root, its ivBack image and its rcvRecycler list as final fields
 * supplied by the caller. getRoot returns the root, and nothing here inflates the layout or checks
 * the views for null.
 */
public final class ActivityRingBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivBack;
    public final RecyclerView rcvRecycler;

    public ActivityRingBinding(RelativeLayout root, ImageView ivBack, RecyclerView rcvRecycler) {
        this.root = root;
        this.ivBack = ivBack;
        this.rcvRecycler = rcvRecycler;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
