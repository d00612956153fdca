/*
 * Shows the files of one folder, fixed at construction, in a three-column grid, rebuilding the
 * list from disk on each resume and on each swipe refresh routed through SettingsListenerBridge. A
 * tap opens the full-view activity with the whole file list and the tapped position.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoFullView;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingFragment;

import app.download.FileListAdapter;
import databinding.FileListBinding;
import listeners.OnItemClickListener;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class FileGridFragment extends ViewBindingFragment implements OnItemClickListener {
    public ArrayList<File> files;

    public final File directory;

    /**
     * The folder is kept final, so each instance lists the same directory for its whole life.
     */
    public FileGridFragment(File mediaDir) {
        super();
        this.directory = mediaDir;
    }

    /**
     * Every onResume rebuilds the list from disk.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadFiles();
    }

    @Override
    public final void onItemClick(int position) {

        Intent intent = new Intent(baseActivity, ACTVideoFullView.class);
        // The full list is sent so the viewer receives every file together with the index.
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        baseActivity.openActivity(intent, true);
    }

    public final void loadFiles() {
        files = new ArrayList<>();
        // A new three-column grid manager is set on every load, replacing the previous one.
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(baseActivity, 3);
        ((FileListBinding) binding).recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Null means the folder is missing or unreadable; that case and an empty folder both show
        // the empty view instead of the list.
        File[] fileList = directory.listFiles();
        if (fileList != null) {
            files.addAll(Arrays.asList(fileList));
            // Here the adapter is attached before the visibility switch; both orders end in the
            // same state.
            FileListAdapter fileListAdapter = new FileListAdapter(baseActivity, files, this);
            ((FileListBinding) binding).recyclerView.setAdapter(fileListAdapter);
            if (fileList.length > 0) {
                ((FileListBinding) binding).emptyView.setVisibility(View.GONE);
                ((FileListBinding) binding).swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                ((FileListBinding) binding).swipeRefresh.setVisibility(View.GONE);
                ((FileListBinding) binding).emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            ((FileListBinding) binding).swipeRefresh.setVisibility(View.GONE);
            ((FileListBinding) binding).emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onViewReady() {
        ((FileListBinding) binding).swipeRefresh.setOnRefreshListener(new SettingsListenerBridge(this));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FileListBinding.inflate(inflater, container);
    }
}
