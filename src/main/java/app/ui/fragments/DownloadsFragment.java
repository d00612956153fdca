/*
 * Shows the contents of the downloads folder as a list, rebuilding it from disk on each resume and
 * on each swipe refresh, which TextNodeBridge routes back to loadFiles before stopping the
 * spinner. A tap opens the full-view activity with the whole file list and the tapped index, so
 * the list and the adapter must come from the same load.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoFullView;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingFragment;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;

import app.download.FileListAdapter;
import databinding.FileListBinding;
import listeners.OnItemClickListener;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the files of a folder and hands them to the adapter.
 */

public class DownloadsFragment extends ViewBindingFragment implements OnItemClickListener {

    /**
     * Replaced by a new list on each load, so a tapped position indexes the list the current
     * adapter was built from.
     */
    public ArrayList<File> files;
    public static final int DEFAULT_MODE = 0;


    public DownloadsFragment() {
    }

    /**
     * Every onResume rereads the downloads folder.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadFiles();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FileListBinding.inflate(inflater, container);
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(baseActivity, ACTVideoFullView.class);
        // The whole list is passed, not just the tapped file; the viewer gets it together with the
        // index.
        intent.putExtra("ImageDataFile", files);
        intent.putExtra("Position", position);
        baseActivity.openActivity(intent, true);
    }

    public final void loadFiles() {
        files = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, and its order is
        // not defined, so items are not sorted; on null the old adapter stays attached and only
        // the empty view is shown.
        File[] videosList = AppUtils.downloadsDir.listFiles();

        if (videosList != null) {
            for (File file : videosList) {
                files.add(file);
            }
            if (videosList.length > 0) {
                ((FileListBinding) binding).emptyView.setVisibility(View.GONE);
                ((FileListBinding) binding).swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                ((FileListBinding) binding).swipeRefresh.setVisibility(View.GONE);
                ((FileListBinding) binding).emptyView.setVisibility(View.VISIBLE);
            }
            FileListAdapter fileListAdapter = new FileListAdapter(baseActivity, files, this);
            ((FileListBinding) binding).recyclerView.setAdapter(fileListAdapter);
        } else {
            ((FileListBinding) binding).swipeRefresh.setVisibility(View.GONE);
            ((FileListBinding) binding).emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onViewReady() {
        ((FileListBinding) binding).swipeRefresh.setOnRefreshListener(new TextNodeBridge(this));
    }


}
