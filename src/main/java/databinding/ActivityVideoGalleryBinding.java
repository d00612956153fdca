// Hand-written view binding for res/layout/activity_video_gallery.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Inflates or wraps a layout with ivBack, a TabLayout and a ViewPager under a RelativeLayout root.
 * Either inflate call builds the tree unattached and attaches it to the parent only when asked.
 * bind then checks ivBack, tabs and viewpager in that order. The first one absent ends the search
 * with a NullPointerException that names its resource, so every field of a built binding is
 * non-null.
 */
public final class ActivityVideoGalleryBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivBack;
    public final TabLayout tabs;
    public final ViewPager viewpager;

    public ActivityVideoGalleryBinding(RelativeLayout root, ImageView ivBack, TabLayout tabs, ViewPager viewpager) {
        this.root = root;
        this.ivBack = ivBack;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, so the root's layout_
     * attributes are not applied and nothing is attached.
     */
    public static ActivityVideoGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoGalleryBinding bind(View rootView) {
        // id is updated before each lookup, so the code after the block knows which view was not
        // found; for example, a missing tabs leaves id as R.id.tabs.
        int id;
        missingId:
        {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }
            return new ActivityVideoGalleryBinding((RelativeLayout) rootView, ivBack, tabs, viewpager);
        }
        // The message carries the resource name of the missing ID rather than its raw int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
