// Hand-written view binding for res/layout/fragment_subcription.xml, as view binding would generate it.
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the already-found views of the subscription layout: a ConstraintLayout root, an ad frame
 * and the photos and videos images. Lacking bind and inflate, it must be built directly from views
 * the caller has looked up.
 */
public final class SubscriptionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout ad;
    public final ImageView photos;
    public final ImageView videos;

    public SubscriptionBinding(ConstraintLayout root, FrameLayout ad, ImageView photos, ImageView videos) {
        this.root = root;
        this.ad = ad;
        this.photos = photos;
        this.videos = videos;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
