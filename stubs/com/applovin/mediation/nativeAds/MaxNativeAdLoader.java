// Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): loader and renderer of native ads.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.HashSet;
import java.util.Set;

/**
 * loadAd gives a placeholder native ad for a non-blank unit id (a blank one gets "no fill") on the main looper;
 * render fills a MaxNativeAdView with the ad's plain text and placeholder images.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Set<MaxAd> liveAds = new HashSet<>();
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No Fill"));
            } else {
                MaxAd ad = new MaxAd(adUnitId);
                liveAds.add(ad);
                listener.onNativeAdLoaded(null, ad);
            }
        });
    }

    /**
     * Fills fixed placeholder text and gray images, unlike AppLovin MAX, which puts the loaded
     * ad's own assets into the view; returns false only for an ad this loader did not load or has
     * destroyed.
     */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (!liveAds.contains(ad)) {
            return false;
        }
        setText(view.getTitleTextView(), "Test ad");
        setText(view.getBodyTextView(), "Placeholder native ad for unit " + ad.getAdUnitId());
        setText(view.getAdvertiserTextView(), "Ad stand-in");
        setText(view.getCallToActionButton(), "Open");
        ImageView icon = view.getIconImageView();
        if (icon != null) {
            icon.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
        ViewGroup media = view.getMediaContentViewGroup();
        if (media != null) {
            View image = new View(view.getContext());
            image.setBackgroundColor(Color.GRAY);
            media.removeAllViews();
            media.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return true;
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public void destroy(MaxAd ad) {
        liveAds.remove(ad);
    }

    public void destroy() {
        liveAds.clear();
        listener = null;
    }
}
