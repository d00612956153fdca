/*
 * Opens ACTVideoVideoPlayer for a FullViewPagerAdapter page and sends that page's file path as the
 * "PathVideo" extra.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoVideoPlayer;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

public final class VideoPlayClickListener implements View.OnClickListener {

    public final FullViewPagerAdapter adapter;
    public final int position;

    public VideoPlayClickListener(FullViewPagerAdapter fullViewPagerAdapter, int position) {
        this.adapter = fullViewPagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FullViewPagerAdapter fullViewPagerAdapter = adapter;
        BaseActivity baseActivity = fullViewPagerAdapter.activity;
        Intent intent = new Intent(fullViewPagerAdapter.activity,ACTVideoVideoPlayer .class);
        // The file is looked up in the adapter's list at click time from the captured position,
        // and its plain path is sent.
        intent.putExtra("PathVideo", fullViewPagerAdapter.files.get(position).getPath());
        baseActivity.openActivity(intent,true);
    }
}
