/*
 * Starts ACTDpAnimDetails for a tapped DpAnimAdapter row and passes the row index as the "pos"
 * extra through the adapter activity's openActivity.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTDpAnimDetails;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

public final class DpAnimClickListener implements View.OnClickListener {

    public final DpAnimAdapter adapter;
    public final int position;

    public DpAnimClickListener(DpAnimAdapter dpAnimAdapter, int position) {
        this.adapter = dpAnimAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DpAnimAdapter dpAnimAdapter = adapter;
        BaseActivity baseActivity = dpAnimAdapter.activity;
        Intent intent = new Intent(dpAnimAdapter.activity, ACTDpAnimDetails.class);
        // Only the int index travels in the intent; the IndexHolder itself is not sent.
        intent.putExtra("pos", position);
        // setFlags replaces any flags set earlier on
        // this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        baseActivity.openActivity(intent,true);
    }
}
