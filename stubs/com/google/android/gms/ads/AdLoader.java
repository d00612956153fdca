// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): loader of native ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Loads a placeholder native ad for a non-blank unit id; a blank id gets "no fill". Results come on the main looper. */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeAdLoadedListener = nativeAdLoadedListener;
        this.adListener = adListener;
    }

    /**
     * Ignores the request and contacts no network, unlike Google Mobile Ads; a non-blank unit id
     * always loads.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                adListener.onAdFailedToLoad(LoadAdError.noFill(adUnitId));
            } else if (nativeAdLoadedListener != null) {
                nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adUnitId));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener = new AdListener() {
        };
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are stored but never passed on to the built loader.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeAdLoadedListener, adListener);
        }
    }
}
