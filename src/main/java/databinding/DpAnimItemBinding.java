// Hand-written view binding for res/layout/dp_anim_item.xml, as view binding would generate it.
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs an item layout's RelativeLayout root with its ImageView ivImage, both passed in by the
 * caller. getRoot returns the root, and nothing here inflates the layout or checks the views.
 */
public final class DpAnimItemBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivImage;

    public DpAnimItemBinding(RelativeLayout root, ImageView ivImage) {
        this.root = root;
        this.ivImage = ivImage;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
