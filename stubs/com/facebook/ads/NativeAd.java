// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, not served): a native ad with media.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView) {
        // Paints the media view gray instead of showing the ad's image or video.
        mediaView.setBackgroundColor(Color.GRAY);
        registerView(view, iconView);
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        registerViewForInteraction(view, mediaView, null);
    }
}
