// Hand-written view binding for res/layout/fragment_content.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Inflates or wraps a layout with a RecyclerView and a SwipeRefreshLayout under a FrameLayout
 * root. All three inflate overloads reach the three-argument one, which inflates unattached, adds
 * the root to the parent only on request, and then calls bind. bind finds recyclerView and then
 * swipeRefresh by ID, and throws a NullPointerException naming the first one absent.
 */
public final class ContentBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public ContentBinding(FrameLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflated with the parent's layout params, not attached to it. */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is never attached during inflation, so bind always gets the layout's root, not
        // the parent. Attaching with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentBinding bind(View rootView) {
        int id;
        missingId:
        {
            // findChildViewById searches beneath the root, so recyclerView is found even when it
            // is nested inside swipeRefresh.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or the cast throws.
            return new ContentBinding((FrameLayout) rootView, recyclerView, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
