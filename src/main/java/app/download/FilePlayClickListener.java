/*
 * Starts ACTVideoVideoPlayer for one file through the adapter's host activity, passing the path
 * under the extra key "PathVideo", which the player has to read back under that same key.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoVideoPlayer;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

import java.io.File;

/**
 * The play icon of a row of FileListAdapter: opens the video player with the file path as "PathVideo".
 */
public final class FilePlayClickListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final File file;

    public FilePlayClickListener(FileListAdapter fileListAdapter, File file) {
        this.adapter = fileListAdapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = adapter.activity;
        Intent intent = new Intent(baseActivity, ACTVideoVideoPlayer.class);
        // getPath gives the path exactly as the File was built, e.g. new File("/sdcard/a.mp4")
        // gives "/sdcard/a.mp4", and a relative path stays relative.
        intent.putExtra("PathVideo", file.getPath());
        baseActivity.openActivity(intent, true);
    }
}
