// Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): a native ad view built from a binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    private <T extends View> T find(int id) {
        return id == 0 ? null : findViewById(id);
    }

    /**
     * In this stub the view getters are package-private, unlike the AppLovin SDK, where they are
     * public, so code outside this package cannot call them.
     */
    TextView getTitleTextView() {
        return find(binder.titleTextViewId);
    }

    TextView getBodyTextView() {
        return find(binder.bodyTextViewId);
    }

    TextView getAdvertiserTextView() {
        return find(binder.advertiserTextViewId);
    }

    TextView getCallToActionButton() {
        return find(binder.callToActionButtonId);
    }

    ImageView getIconImageView() {
        return find(binder.iconImageViewId);
    }

    ViewGroup getMediaContentViewGroup() {
        return find(binder.mediaContentViewGroupId);
    }
}
