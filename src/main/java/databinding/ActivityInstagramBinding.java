// Hand-written view binding for res/layout/activity_instagram.xml, as view binding would generate it.
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one screen's layout as final fields, filled once through the constructor, and
 * getRoot returns the top-level RelativeLayout that contains them. There is no inflate or bind
 * method here, so the caller looks up each view and passes it in. Nothing here checks the
 * arguments for null.
 */
public final class ActivityInstagramBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout llOpenInstagram;
    public final RecyclerView rvUserList;
    public final FrameLayout ad;
    public final EditText etText;
    public final ImageView imBack;
    public final ImageView imInfo;
    /**
     * layoutHowTo is a LayoutHowToBinding rather than a View, so the views inside it are reached
     * through that binding.
     */
    public final LayoutHowToBinding layoutHowTo;
    public final ImageView loginBtn1;
    public final ImageView tvPaste;

    public ActivityInstagramBinding(RelativeLayout root, RelativeLayout llOpenInstagram, RecyclerView rvUserList, FrameLayout ad, EditText etText, ImageView imBack, ImageView imInfo, LayoutHowToBinding layoutHowTo, ImageView loginBtn1, ImageView tvPaste) {
        this.root = root;
        this.llOpenInstagram = llOpenInstagram;
        this.rvUserList = rvUserList;
        this.ad = ad;
        this.etText = etText;
        this.imBack = imBack;
        this.imInfo = imInfo;
        this.layoutHowTo = layoutHowTo;
        this.loginBtn1 = loginBtn1;
        this.tvPaste = tvPaste;
    }

    /**
     * Satisfies ViewBinding by returning the root passed in, typed as RelativeLayout rather than
     * plain View.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
