// Hand-written view binding for res/layout/act_hashtag.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Binds btnCopy, ivBack and tvHashtags from act_hashtag; bind checks each child in that order and
 * stops at the first one absent.
 */
public final class ActHashtagBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Button btnCopy;
    public final ImageView ivBack;
    public final TextView tvHashtags;

    public ActHashtagBinding(RelativeLayout root, Button btnCopy, ImageView ivBack, TextView tvHashtags) {
        this.root = root;
        this.btnCopy = btnCopy;
        this.ivBack = ivBack;
        this.tvHashtags = tvHashtags;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ActHashtagBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach, which is how ACTHashtag's createBinding builds
        // it.
        return inflate(inflater, null, false);
    }

    public static ActHashtagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third inflate argument is always false here; attaching happens below only when
        // asked, and only a non-null parent can take it.
        View root = inflater.inflate(R.layout.act_hashtag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActHashtagBinding bind(View rootView) {
        // Each lookup sets id first, so after a break id names the absent view; for example, a
        // layout with no tv_hashtags gives a message ending in that resource's full name.
        int id;
        missingId:
        {
            id = R.id.btn_copy;
            Button btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_hashtags;
            TextView tvHashtags = ViewBindings.findChildViewById(rootView, id);
            if (tvHashtags == null) {
                break missingId;
            }
            return new ActHashtagBinding((RelativeLayout) rootView, btnCopy, ivBack, tvHashtags);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the name from getResourceName, so the failure says
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
