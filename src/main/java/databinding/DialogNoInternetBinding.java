// Hand-written view binding for res/layout/dialog_no_internet.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Inflates or wraps a layout whose LinearLayout root holds two TextViews, tv_message and
 * btn_retry. inflate builds the tree unattached, adds it to the parent only if asked, and hands it
 * to bind. bind looks up tv_message and then btn_retry, and returns a binding only when both
 * exist, so its fields are never null.
 */
public final class DialogNoInternetBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvMessage;
    public final TextView btnRetry;

    public DialogNoInternetBinding(LinearLayout root, TextView tvMessage, TextView btnRetry) {
        this.root = root;
        this.tvMessage = tvMessage;
        this.btnRetry = btnRetry;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, nothing is attached, and the root is left for the caller to place.
     */
    public static DialogNoInternetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNoInternetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNoInternetBinding bind(View rootView) {
        int id;
        missingId:
        {
            // A missing tv_message breaks out with id unchanged, so btn_retry is not searched and
            // the message names tv_message.
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.btn_retry;
            TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }
            return new DialogNoInternetBinding((LinearLayout) rootView, tvMessage, btnRetry);
        }
        // Reached only through a break, so id is the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
