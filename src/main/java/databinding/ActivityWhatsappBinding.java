// Hand-written view binding for res/layout/activity_whatsapp.xml, as view binding would generate it.
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Holds a screen's RelativeLayout root and five child views, set once through one of two
 * constructors. The full constructor takes every view from the caller. The shorter constructor
 * delegates to the full one, so its caller passes only the other four views.
 */
public final class ActivityWhatsappBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout llOpenWhatsapp;
    public final ImageView imBack;
    public final TextView parmisionTV;
    public final TabLayout tabs;
    public final ViewPager viewpager;

    public ActivityWhatsappBinding(RelativeLayout root, RelativeLayout llOpenWhatsapp, ImageView imBack, TextView parmisionTV, TabLayout tabs, ViewPager viewpager) {
        this.root = root;
        this.llOpenWhatsapp = llOpenWhatsapp;
        this.imBack = imBack;
        this.parmisionTV = parmisionTV;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    /** The caller's form: LLOpenWhatsapp is looked up in root. */
    public ActivityWhatsappBinding(RelativeLayout root, ImageView imBack, TextView parmisionTV, TabLayout tabs,
            ViewPager viewpager) {
        // findViewById searches root and its descendants and returns null when the ID is absent,
        // so llOpenWhatsapp can be null with this constructor. A null root throws here before
        // delegation.
        this(root, root.findViewById(R.id.LLOpenWhatsapp), imBack, parmisionTV, tabs, viewpager);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
