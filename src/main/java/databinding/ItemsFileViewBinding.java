// Hand-written view binding for res/layout/items_file_view.xml, as view binding would generate it.
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds already-found views of one file-list row. It has no bind or inflate, so whoever constructs
 * it must look up each view and pass it in, and getRoot returns the CardView given as root.
 */
public final class ItemsFileViewBinding implements ViewBinding {
    public final CardView root;
    public final ImageView ivPlay;
    public final ImageView pc;
    public final RelativeLayout rlMain;

    public ItemsFileViewBinding(CardView root, ImageView ivPlay, ImageView pc, RelativeLayout rlMain) {
        this.root = root;
        this.ivPlay = ivPlay;
        this.pc = pc;
        this.rlMain = rlMain;
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
