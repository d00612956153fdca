/*
 * Opens ACTHashtag for a tapped HashtagAdapter row. It passes the row index as the "pos" extra and
 * hands the intent to the adapter activity's openActivity.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTHashtag;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

public final class HashtagClickListener implements View.OnClickListener {

    public final HashtagAdapter adapter;
    public final int position;

    public HashtagClickListener(HashtagAdapter hashtagAdapter, int position) {
        this.adapter = hashtagAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HashtagAdapter hashtagAdapter = adapter;
        BaseActivity baseActivity = hashtagAdapter.activity;
        Intent intent = new Intent(hashtagAdapter.activity, ACTHashtag.class);
        // Only the int index is sent; the PositionHolder behind the row is not.
        intent.putExtra("pos", position);
        // setFlags replaces any flags set earlier on
        // this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        baseActivity.openActivity(intent,true);
    }
}
