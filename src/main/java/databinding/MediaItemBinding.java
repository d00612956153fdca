// Hand-written view binding for res/layout/media_item.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Binds one media grid cell whose root is a FrameLayout holding a container, a thumbnail and a
 * play icon.
 */
public final class MediaItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final RelativeLayout container;
    public final ImageView ivPlay;
    public final ImageView thumbnail;

    public MediaItemBinding(FrameLayout root, RelativeLayout container, ImageView ivPlay, ImageView thumbnail) {
        this.root = root;
        this.container = container;
        this.ivPlay = ivPlay;
        this.thumbnail = thumbnail;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** Inflated with the parent's layout params, not attached to it. */
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Always inflates detached, with parent only supplying layout params, then adds the root
     * itself when attachToParent is true; a null parent with attachToParent true fails at addView.
     */
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child throws even though the view may
        // already be in the parent.
        return bind(root);
    }

    /**
     * Three required lookups run in order, with id recording the one being tried so the error
     * names it.
     */
    public static MediaItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            // rootView is cast to FrameLayout unchecked, so binding a view of another type throws
            // ClassCastException here.
            return new MediaItemBinding((FrameLayout) rootView, container, ivPlay, thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
