/*
 * Forwards a row tap to FileListAdapter's listener with only the row's position, so onItemClick
 * must find the item by that index. adapter.listener is read at tap time, not at construction.
 */
package app.download;

import android.view.View;

import java.io.File;

/**
 * A tap on a row of FileListAdapter: hands its position to the adapter's listener.
 */
public final class FileItemClickListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final int position;
    public final File file;

    public FileItemClickListener(FileListAdapter fileListAdapter, int position, File file) {
        this.adapter = fileListAdapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(position);
    }
}
