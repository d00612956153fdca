package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.utils.PermissionUtilsKt;

import callback.UnitCallback;
import databinding.StartBinding;
import ui.feedback.ScaleFeedback;

/**
 * Entry screen. The start button only runs the permission check, and ACTVideoMain is opened from
 * the callback handed to it.
 */
public class ACTVideoStart extends ViewBindingActivity {

    @Override
    public final BaseActivity getBaseActivity() {
        return ACTVideoStart.this;
    }

    @Override
    public final r1.a_2 createBinding() {
        // Inflated with no parent. The root is cast to RelativeLayout below, so the layout's root
        // must stay one.
        View view = getLayoutInflater().inflate(R.layout.activity_start, null, false);
        // Every view of the layout must be present; the id of the first missing one is reported
        int id = R.id.ad;
        FrameLayout ad = (FrameLayout) c0.b_2.c(R.id.ad, view);
        if (ad != null) {
            id = R.id.iv_title;
            if (c0.b_2.c(R.id.iv_title, view) != null) {
                id = R.id.rl_1;
                if (c0.b_2.c(R.id.rl_1, view) != null) {
                    id = R.id.rl_bottom;
                    if (c0.b_2.c(R.id.rl_bottom, view) != null) {
                        id = R.id.start;
                        ImageView start = (ImageView) c0.b_2.c(R.id.start, view);
                        if (start != null) {
                            id = R.id.tv_desc;
                            if (c0.b_2.c(R.id.tv_desc, view) != null) {
                                return new StartBinding((RelativeLayout) view, ad, start);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last view checked, so the message names the first one not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupToolbar() {
    }

    @Override
    public final void setupViews() {
        ScaleFeedback.attach(((StartBinding) (binding)).start).setClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PermissionUtilsKt.checkPermission(new UnitCallback() {
                    @Override
                    public final Object invoke() {
                        // UnitCallback must return an Object, so null is returned once the
                        // activity is opened.
                        openActivity(ACTVideoMain.class);
                        return null;
                    }
                }, ACTVideoStart.this);
            }
        });
    }
}
