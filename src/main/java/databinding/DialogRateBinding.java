// Hand-written view binding for res/layout/dialog_rate.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Inflates or wraps a layout whose LinearLayout root holds a RatingBar and two TextViews. The
 * inflate overloads create the tree without attaching it, attach it only on request, and pass it
 * to bind. bind resolves rating_bar, btn_submit and btn_later in that order. It returns a binding
 * holding all three, or throws a NullPointerException naming the first missing ID's resource.
 */
public final class DialogRateBinding implements ViewBinding {
    public final LinearLayout root;
    public final RatingBar ratingBar;
    public final TextView btnSubmit;
    public final TextView btnLater;

    public DialogRateBinding(LinearLayout root, RatingBar ratingBar, TextView btnSubmit, TextView btnLater) {
        this.root = root;
        this.ratingBar = ratingBar;
        this.btnSubmit = btnSubmit;
        this.btnLater = btnLater;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static DialogRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRateBinding bind(View rootView) {
        // The labeled block lets any failed lookup jump straight to the error code with one break.
        // For example, if btn_submit is absent, id is R.id.btn_submit when the block is left.
        int id;
        missingId:
        {
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.btn_later;
            TextView btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed.
            return new DialogRateBinding((LinearLayout) rootView, ratingBar, btnSubmit, btnLater);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
