// Hand-written view binding for res/layout/activity_video_main.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Inflates or wraps a layout whose LinearLayout root holds a FrameLayout main_container and three
 * TextViews: nav_home, nav_subscription and nav_settings. inflate builds the tree without
 * attaching it, adds it to the parent on request, and passes it to bind. bind resolves the four
 * IDs in a fixed order and constructs the binding only when all four exist. Otherwise it throws a
 * NullPointerException with the resource name of the first missing ID.
 */
public final class ActivityVideoMainBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, unlike the RelativeLayout roots of most bindings in this
     * package, and getRoot returns that type.
     */
    public final LinearLayout root;
    public final FrameLayout mainContainer;
    public final TextView navHome;
    public final TextView navSubscription;
    public final TextView navSettings;

    public ActivityVideoMainBinding(LinearLayout root, FrameLayout mainContainer, TextView navHome, TextView navSubscription, TextView navSettings) {
        this.root = root;
        this.mainContainer = mainContainer;
        this.navHome = navHome;
        this.navSubscription = navSubscription;
        this.navSettings = navSettings;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityVideoMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false and then calling addView gives the same tree as attaching
     * during inflation. Either way, bind always receives the layout's own root rather than the
     * parent, which an attaching inflate would return.
     */
    public static ActivityVideoMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The Java field names differ from the XML IDs: main_container maps to mainContainer,
            // nav_home to navHome, and so on.
            id = R.id.main_container;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.nav_home;
            TextView navHome = ViewBindings.findChildViewById(rootView, id);
            if (navHome == null) {
                break missingId;
            }
            id = R.id.nav_subscription;
            TextView navSubscription = ViewBindings.findChildViewById(rootView, id);
            if (navSubscription == null) {
                break missingId;
            }
            id = R.id.nav_settings;
            TextView navSettings = ViewBindings.findChildViewById(rootView, id);
            if (navSettings == null) {
                break missingId;
            }
            return new ActivityVideoMainBinding((LinearLayout) rootView, mainContainer, navHome, navSubscription, navSettings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
