// Hand-written view binding for res/layout/activity_twitter.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Binds the download screen, including the nested how-to panel as its own LayoutHowToBinding; only
 * inflate and bind check that every view exists.
 */
public final class TwitterBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView btnDownload;
    public final EditText etText;
    public final ImageView imAppIcon;
    public final ImageView ivBack;
    public final ImageView ivInfo;
    public final ImageView ivPaste;
    /**
     * A nested binding rather than a view, so the screen reaches the how-to steps as
     * layoutHowTo.ivStep1 and so on.
     */
    public final LayoutHowToBinding layoutHowTo;
    public final TextView tvAppName;

    public TwitterBinding(RelativeLayout root, ImageView btnDownload, EditText etText, ImageView imAppIcon, ImageView ivBack, ImageView ivInfo, ImageView ivPaste, LayoutHowToBinding layoutHowTo, TextView tvAppName) {
        this.root = root;
        this.btnDownload = btnDownload;
        this.etText = etText;
        this.imAppIcon = imAppIcon;
        this.ivBack = ivBack;
        this.ivInfo = ivInfo;
        this.ivPaste = ivPaste;
        this.layoutHowTo = layoutHowTo;
        this.tvAppName = tvAppName;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and attaches nothing, as for an activity's content view.
     */
    public static TwitterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches by hand; attachToParent true needs a non-null parent.
     */
    public static TwitterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_twitter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks eight children in a fixed order; id always holds the one being looked up, so the
     * message names the first missing view.
     */
    public static TwitterBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_download;
            ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }
            id = R.id.et_text;
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }
            id = R.id.imAppIcon;
            ImageView imAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (imAppIcon == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }
            id = R.id.iv_paste;
            ImageView ivPaste = ViewBindings.findChildViewById(rootView, id);
            if (ivPaste == null) {
                break missingId;
            }
            // The included panel is found as a plain View and bound separately below.
            id = R.id.layoutHowTo;
            View layoutHowToView = ViewBindings.findChildViewById(rootView, id);
            if (layoutHowToView == null) {
                break missingId;
            }
            // Throws its own missing-ID error before tvAppName is checked, so if both a panel step
            // and tvAppName are missing, the message names the panel's view.
            LayoutHowToBinding layoutHowTo = LayoutHowToBinding.bind(layoutHowToView);
            id = R.id.tvAppName;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }
            // rootView must be a RelativeLayout; it is cast without a check.
            return new TwitterBinding((RelativeLayout) rootView, btnDownload, etText, imAppIcon, ivBack, ivInfo, ivPaste, layoutHowTo, tvAppName);
        }
        // For example, with et_text missing, id still holds R.id.et_text, the remaining six
        // lookups never run, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
