// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the container a native ad is registered with.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the ad's asset views; setNativeAd shows the ad's media in the MediaView. */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View advertiserView;
    private View starRatingView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * Only the media view gets content; the other asset views are merely stored, with no click or
     * impression tracking as in the SDK.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (mediaView != null && ad != null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
    }
}
