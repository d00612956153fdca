/*
 * Shows a start screen whose start image, when tapped, runs a permission check and then opens
 * ACTVideoMain. createBinding inflates the layout itself and checks for each required view before
 * it builds a StartBinding. setupViews reads the start image through binding cast to StartBinding,
 * so binding must hold the object createBinding returned.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.utils.PermissionUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import databinding.StartBinding;
import ui.feedback.ScaleFeedback;

public class ACTVideoStart extends ViewBindingActivity {

    @Override
    public final BaseActivity getBaseActivity() {
        return ACTVideoStart.this;
    }

    /**
     * Inflates without a parent, then checks the six views in a fixed order: ad, iv_title, rl_1,
     * rl_bottom, start, tv_desc.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_start, null, false);
        // Every view of the layout must be present; the id of the first missing one is reported
        int id = R.id.ad;
        FrameLayout ad = ViewBindings.findChildViewById(view, R.id.ad);
        if (ad != null) {
            id = R.id.iv_title;
            if (ViewBindings.findChildViewById(view, R.id.iv_title) != null) {
                id = R.id.rl_1;
                if (ViewBindings.findChildViewById(view, R.id.rl_1) != null) {
                    id = R.id.rl_bottom;
                    if (ViewBindings.findChildViewById(view, R.id.rl_bottom) != null) {
                        id = R.id.start;
                        ImageView start = ViewBindings.findChildViewById(view, R.id.start);
                        if (start != null) {
                            id = R.id.tv_desc;
                            if (ViewBindings.findChildViewById(view, R.id.tv_desc) != null) {
                                // Only the root, ad and start go into the binding; the other four
                                // views are checked but not kept.
                                return new StartBinding((RelativeLayout) view, ad, start);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned before a check failed, which is the missing view; if rl_1
        // is absent, id is still R.id.rl_1 and its resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Overridden with an empty body, so goBack does nothing on this screen.
     */
    @Override
    public final void goBack() {
    }

    @Override
    public final void setupViews() {
        // The click listener is set on the object that ScaleFeedback.attach returns for the start
        // image, not on the image directly.
        ScaleFeedback.attach(((StartBinding) (binding)).start).setClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The callback is the only place ACTVideoMain is opened, so the screen stays here
                // unless checkPermission invokes it.
                PermissionUtilsKt.checkPermission(new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        // Function0 must return Unit, so Unit.INSTANCE is returned once the
                        // activity is opened.
                        openActivity(ACTVideoMain.class);
                        return Unit.INSTANCE;
                    }
                }, ACTVideoStart.this);
            }
        });
    }
}
