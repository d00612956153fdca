/*
 * A screen of nine tiles: setupViews wraps each in ScaleFeedback with the activity as click
 * listener, and onClick maps the clicked view's id to the downloader screen opened through
 * openActivity.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import databinding.ActivitySeeAllBinding;
import ui.feedback.ScaleFeedback;

/**
 * Every downloader that Home offers, as tiles that open it (after an interstitial).
 */
public class ACTSeeAll extends ViewBindingActivity {

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivitySeeAllBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        ActivitySeeAllBinding seeAll = (ActivitySeeAllBinding) binding;
        seeAll.ivBack.setOnClickListener(v -> goBack());
        // Every tile in this array needs a branch in onClick; the if-chain has no final else, so a
        // tile added here without one does nothing when tapped.
        for (View tile : new View[]{seeAll.youtube, seeAll.whatsapp, seeAll.insta, seeAll.twitter, seeAll.facebook,
                seeAll.rizzle, seeAll.josh, seeAll.moj, seeAll.chingari}) {
            // The same activity instance listens to all nine tiles, which is why onClick must tell
            // them apart by id.
            ScaleFeedback.attach(tile).setClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        // Branches compare resource ids, not view references; for example, a tap on the view with
        // id R.id.moj opens ACTVideoMoj, and an id not listed is ignored.
        int id = v.getId();
        if (id == R.id.youtube) {
            openActivity(ACTVideoYouTube.class);
        } else if (id == R.id.whatsapp) {
            openActivity(ACTVideoWhatsapp.class);
        } else if (id == R.id.insta) {
            openActivity(ACTVideoInstagram.class);
        } else if (id == R.id.twitter) {
            openActivity(ACTVideoTwitter.class);
        } else if (id == R.id.facebook) {
            openActivity(ACTVideoFacebook.class);
        } else if (id == R.id.rizzle) {
            openActivity(ACTVideoRizzle.class);
        } else if (id == R.id.josh) {
            openActivity(ACTVideoJosh.class);
        } else if (id == R.id.moj) {
            openActivity(ACTVideoMoj.class);
        } else if (id == R.id.chingari) {
            openActivity(ACTVideoChingari.class);
        }
    }
}
