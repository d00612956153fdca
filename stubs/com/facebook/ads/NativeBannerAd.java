// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, not served): a native banner ad (icon, no media).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, ImageView iconView) {
        registerView(view, iconView);
    }
}
