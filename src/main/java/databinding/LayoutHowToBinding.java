// Hand-written view binding for res/layout/layout_how_to.xml, as view binding would generate it.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Gives typed access to the how-to steps panel; instances come from bind, which TwitterBinding
 * calls on its included layoutHowTo view.
 */
public final class LayoutHowToBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivStep1;
    public final ImageView ivStep2;
    public final ImageView ivStep3;
    public final ImageView ivStep4;
    public final LinearLayout lnrMain;
    public final TextView tvOpenApp1;
    public final TextView tvOpenApp2;

    public LayoutHowToBinding(LinearLayout root, ImageView ivStep1, ImageView ivStep2, ImageView ivStep3, ImageView ivStep4, LinearLayout lnrMain, TextView tvOpenApp1, TextView tvOpenApp2) {
        this.root = root;
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivStep3 = ivStep3;
        this.ivStep4 = ivStep4;
        this.lnrMain = lnrMain;
        this.tvOpenApp1 = tvOpenApp1;
        this.tvOpenApp2 = tvOpenApp2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up seven required children below rootView in a fixed order and returns a binding only
     * if all are present; rootView itself must be a LinearLayout, since it is cast without a
     * check.
     */
    public static LayoutHowToBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the child that
        // was missing.
        int id;
        // Every failed lookup breaks out of this labeled block to the shared error path below,
        // skipping the constructor call.
        missingId:
        {
            id = R.id.ivStep1;
            ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStep1 == null) {
                break missingId;
            }
            id = R.id.ivStep2;
            ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStep2 == null) {
                break missingId;
            }
            id = R.id.ivStep3;
            ImageView ivStep3 = ViewBindings.findChildViewById(rootView, id);
            if (ivStep3 == null) {
                break missingId;
            }
            id = R.id.ivStep4;
            ImageView ivStep4 = ViewBindings.findChildViewById(rootView, id);
            if (ivStep4 == null) {
                break missingId;
            }
            id = R.id.lnr_main;
            LinearLayout lnrMain = ViewBindings.findChildViewById(rootView, id);
            if (lnrMain == null) {
                break missingId;
            }
            id = R.id.tvOpenApp1;
            TextView tvOpenApp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenApp1 == null) {
                break missingId;
            }
            id = R.id.tvOpenApp2;
            TextView tvOpenApp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenApp2 == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned non-null, so no field of the new
            // binding is null.
            return new LayoutHowToBinding((LinearLayout) rootView, ivStep1, ivStep2, ivStep3, ivStep4, lnrMain, tvOpenApp1, tvOpenApp2);
        }
        // Turns the numeric ID into its resource name for the message. For example, if ivStep3 is
        // missing, id still holds R.id.ivStep3 and the lookups after it were never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
