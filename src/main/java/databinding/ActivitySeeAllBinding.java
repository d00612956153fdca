// Hand-written view binding for res/layout/activity_see_all.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Inflates or wraps a layout and exposes its RelativeLayout root and ten ImageViews as final
 * fields. Both inflate overloads inflate without attaching, add the root to the parent when asked,
 * and then hand it to bind. bind finds each child by ID in a fixed order and calls the constructor
 * only once all ten are found. The first missing view stops the search and raises a
 * NullPointerException that names that ID's resource, so a binding is never built with a null
 * view.
 */
public final class ActivitySeeAllBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView chingari;
    public final ImageView facebook;
    public final ImageView insta;
    public final ImageView ivBack;
    public final ImageView josh;
    public final ImageView moj;
    public final ImageView rizzle;
    public final ImageView twitter;
    public final ImageView whatsapp;
    public final ImageView youtube;

    public ActivitySeeAllBinding(RelativeLayout root, ImageView chingari, ImageView facebook, ImageView insta, ImageView ivBack, ImageView josh, ImageView moj, ImageView rizzle, ImageView twitter, ImageView whatsapp, ImageView youtube) {
        this.root = root;
        this.chingari = chingari;
        this.facebook = facebook;
        this.insta = insta;
        this.ivBack = ivBack;
        this.josh = josh;
        this.moj = moj;
        this.rizzle = rizzle;
        this.twitter = twitter;
        this.whatsapp = whatsapp;
        this.youtube = youtube;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static ActivitySeeAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySeeAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here even when a parent is given, so the inflater uses parent
        // only to build layout params, and the explicit addView below does the attaching. With
        // attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_see_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind accepts any View, but the root must be a RelativeLayout or the final cast throws a
     * ClassCastException.
     */
    public static ActivitySeeAllBinding bind(View rootView) {
        // id always holds the ID currently being searched, so after a break it names the view that
        // was missing.
        int id;
        missingId:
        {
            // Lookups run in a fixed order. For example, if chingari is found but facebook is not,
            // the break leaves id as R.id.facebook and the exception names that resource.
            id = R.id.chingari;
            ImageView chingari = ViewBindings.findChildViewById(rootView, id);
            if (chingari == null) {
                break missingId;
            }
            id = R.id.facebook;
            ImageView facebook = ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }
            id = R.id.insta;
            ImageView insta = ViewBindings.findChildViewById(rootView, id);
            if (insta == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.josh;
            ImageView josh = ViewBindings.findChildViewById(rootView, id);
            if (josh == null) {
                break missingId;
            }
            id = R.id.moj;
            ImageView moj = ViewBindings.findChildViewById(rootView, id);
            if (moj == null) {
                break missingId;
            }
            id = R.id.rizzle;
            ImageView rizzle = ViewBindings.findChildViewById(rootView, id);
            if (rizzle == null) {
                break missingId;
            }
            id = R.id.twitter;
            ImageView twitter = ViewBindings.findChildViewById(rootView, id);
            if (twitter == null) {
                break missingId;
            }
            id = R.id.whatsapp;
            ImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
            if (whatsapp == null) {
                break missingId;
            }
            id = R.id.youtube;
            ImageView youtube = ViewBindings.findChildViewById(rootView, id);
            if (youtube == null) {
                break missingId;
            }
            // Reached only when all ten lookups returned non-null views.
            return new ActivitySeeAllBinding((RelativeLayout) rootView, chingari, facebook, insta, ivBack, josh, moj, rizzle, twitter, whatsapp, youtube);
        }
        // getResourceName turns the int ID into its resource name for the message. It throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
