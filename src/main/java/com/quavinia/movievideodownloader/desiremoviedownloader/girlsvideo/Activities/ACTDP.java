/*
 * Shows a back button and a scrolling grid or list of forty bundled drawables, ring5 through
 * ring44, through DpAnimAdapter. createBinding inflates the act_dp layout, checks that its
 * required child views exist, and returns an ActivityRingBinding. setupViews casts the binding
 * field to ActivityRingBinding, the type createBinding returns, then fills ringItems and attaches
 * the adapter to the RecyclerView.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.IndexHolder;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;
import com.fenrinor.ads.helper.nativead.NativeAdHelper;

import java.util.ArrayList;

import app.download.DpAnimAdapter;
import databinding.ActivityRingBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class ACTDP extends ViewBindingActivity {

    /**
     * Filled only by setupViews, which appends and never clears the list.
     */
    public final ArrayList<IndexHolder> ringItems = new ArrayList<>();

    /**
     * The back button calls goBack. Forty IndexHolder items are then appended, one per drawable,
     * and their insertion order is the order the adapter receives.
     */
    @Override
    public final void setupViews() {

        ((ActivityRingBinding) binding).ivBack.setOnClickListener(v -> goBack());

        ringItems.add(new IndexHolder(R.drawable.ring5));
        ringItems.add(new IndexHolder(R.drawable.ring6));
        ringItems.add(new IndexHolder(R.drawable.ring7));
        ringItems.add(new IndexHolder(R.drawable.ring8));
        ringItems.add(new IndexHolder(R.drawable.ring9));
        ringItems.add(new IndexHolder(R.drawable.ring10));
        ringItems.add(new IndexHolder(R.drawable.ring11));
        ringItems.add(new IndexHolder(R.drawable.ring12));
        ringItems.add(new IndexHolder(R.drawable.ring13));
        ringItems.add(new IndexHolder(R.drawable.ring14));
        ringItems.add(new IndexHolder(R.drawable.ring15));
        ringItems.add(new IndexHolder(R.drawable.ring16));
        ringItems.add(new IndexHolder(R.drawable.ring17));
        ringItems.add(new IndexHolder(R.drawable.ring18));
        ringItems.add(new IndexHolder(R.drawable.ring19));
        ringItems.add(new IndexHolder(R.drawable.ring20));
        ringItems.add(new IndexHolder(R.drawable.ring21));
        ringItems.add(new IndexHolder(R.drawable.ring22));
        ringItems.add(new IndexHolder(R.drawable.ring23));
        ringItems.add(new IndexHolder(R.drawable.ring24));
        ringItems.add(new IndexHolder(R.drawable.ring25));
        ringItems.add(new IndexHolder(R.drawable.ring26));
        ringItems.add(new IndexHolder(R.drawable.ring27));
        ringItems.add(new IndexHolder(R.drawable.ring28));
        ringItems.add(new IndexHolder(R.drawable.ring29));
        ringItems.add(new IndexHolder(R.drawable.ring30));
        ringItems.add(new IndexHolder(R.drawable.ring31));
        ringItems.add(new IndexHolder(R.drawable.ring32));
        ringItems.add(new IndexHolder(R.drawable.ring33));
        ringItems.add(new IndexHolder(R.drawable.ring34));
        ringItems.add(new IndexHolder(R.drawable.ring35));
        ringItems.add(new IndexHolder(R.drawable.ring36));
        ringItems.add(new IndexHolder(R.drawable.ring37));
        ringItems.add(new IndexHolder(R.drawable.ring38));
        ringItems.add(new IndexHolder(R.drawable.ring39));
        ringItems.add(new IndexHolder(R.drawable.ring40));
        ringItems.add(new IndexHolder(R.drawable.ring41));
        ringItems.add(new IndexHolder(R.drawable.ring42));
        ringItems.add(new IndexHolder(R.drawable.ring43));
        ringItems.add(new IndexHolder(R.drawable.ring44));

        // The adapter gets the same list instance, not a copy. setHasFixedSize only tells
        // RecyclerView that content changes don't alter its own size.
        DpAnimAdapter ringsAdapter = new DpAnimAdapter(this, ringItems);
        ((ActivityRingBinding) binding).rcvRecycler.setAdapter(ringsAdapter);
        ((ActivityRingBinding) binding).rcvRecycler.setHasFixedSize(true);
    }

    /**
     * The view is inflated with a null parent, so layout params from the XML root are not applied
     * to a parent. The root is cast to RelativeLayout, so the layout's root must be one, or a
     * ClassCastException follows.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.act_dp, null, false);
        // Look up each required child view; the id of the first missing one is reported
        int missingId = R.id.ad;
        // The ad and toolbar views are only checked for presence and are not stored in the
        // binding. missingId is set to the next id just before each lookup. For example, if ad and
        // ivBack exist but rcv_recycler is absent, missingId is R.id.rcv_recycler when control
        // falls through.
        if ((NativeAdHelper) ViewBindings.findChildViewById(view, R.id.ad) != null) {
            missingId = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(view, R.id.ivBack);
            if (ivBack != null) {
                missingId = R.id.rcv_recycler;
                RecyclerView rcvRecycler = ViewBindings.findChildViewById(view, R.id.rcv_recycler);
                if (rcvRecycler != null) {
                    missingId = R.id.toolbar;
                    if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                        return new ActivityRingBinding((RelativeLayout) view, ivBack, rcvRecycler);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message names the missing view rather than a number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the activity itself to satisfy the base class.
     */
    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

}
