// Hand-written view binding for res/layout/file_list.xml, as view binding would generate it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

/**
 * Inflates or wraps a layout whose FrameLayout root holds a TextView emptyView, a RecyclerView and
 * a SwipeRefreshLayout. There is no one-argument inflate, so callers always pass a parent or an
 * explicit null. The two-argument form passes false. The three-argument form inflates unattached,
 * attaches only on request, and calls bind. bind looks up the three children in a fixed order and
 * throws a NullPointerException naming the first one not found, so a built binding has no null
 * fields.
 */
public final class FileListBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public FileListBinding(FrameLayout root, TextView emptyView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** Inflated with the parent's layout params, not attached to it. */
    public static FileListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FileListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView means bind receives this
        // layout's root; inflating attached would return the parent instead.
        View root = inflater.inflate(R.layout.file_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FileListBinding bind(View rootView) {
        int id;
        missingId:
        {
            // emptyView is checked first; if it is missing, id stays R.id.emptyView and the other
            // two are not searched.
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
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
            // The cast needs the root to be a FrameLayout.
            return new FileListBinding((FrameLayout) rootView, emptyView, recyclerView, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
