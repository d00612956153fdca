// Hand-written view binding for res/layout/act_dp_creator.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * inflate builds the layout's tree, and bind looks up the three required children by id, so a
 * built binding always has every field set.
 */
public final class ActDpCreatorBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout ad;
    public final ImageView ivBack;
    public final RecyclerView rcvRecycler;

    public ActDpCreatorBinding(RelativeLayout root, FrameLayout ad, ImageView ivBack, RecyclerView rcvRecycler) {
        this.root = root;
        this.ad = ad;
        this.ivBack = ivBack;
        this.rcvRecycler = rcvRecycler;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ActDpCreatorBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's XML layout params are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static ActDpCreatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so bind always receives the layout root
        // itself; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.act_dp_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActDpCreatorBinding bind(View rootView) {
        int id;
        // id holds the lookup in progress: the first failed lookup breaks out of the block with id
        // still naming that view, so a layout without ivBack throws with R.id.ivBack's resource
        // name.
        missingId:
        {
            id = R.id.ad;
            FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
            if (ad == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.rcv_recycler;
            RecyclerView rcvRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rcvRecycler == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded; the cast assumes the layout's top
            // view is a RelativeLayout.
            return new ActDpCreatorBinding((RelativeLayout) rootView, ad, ivBack, rcvRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
