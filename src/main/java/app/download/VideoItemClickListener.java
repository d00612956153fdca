/*
 * Opens ACTVideoVideoPlayer for a DownloadListAdapter row and sends the pair's URI as the
 * "PathVideo" extra through the adapter activity's openActivity.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoVideoPlayer;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.UriNamePair;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

public final class VideoItemClickListener implements View.OnClickListener {

    public final DownloadListAdapter adapter;
    public final UriNamePair item;

    public VideoItemClickListener(DownloadListAdapter downloadListAdapter, UriNamePair uriNamePair) {
        this.adapter = downloadListAdapter;
        this.item = uriNamePair;
    }

    @Override
    public final void onClick(View view) {
        DownloadListAdapter downloadListAdapter = adapter;
        BaseActivity baseActivity = downloadListAdapter.activity;
        Intent intent = new Intent(downloadListAdapter.activity, ACTVideoVideoPlayer.class);
        // The full URI string is sent, so a content URI arrives under "PathVideo" as is, not as a
        // file path.
        intent.putExtra("PathVideo", item.uri.toString());
        baseActivity.openActivity(intent, true);
    }
}
