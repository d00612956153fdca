// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, not served): what native and native banner ads share.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * A placeholder native ad: loadAd succeeds for a non-blank placement id (a blank one gets "no fill"), on the main
 * looper; once loaded it carries plain text assets; a registered view reports clicks to the listener.
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private View registeredView;

    protected NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.trim().isEmpty()) {
                loaded = false;
                listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return loaded ? "Test ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placeholder native ad for placement " + placementId : null;
    }

    public String getSponsoredTranslation() {
        return loaded ? "Sponsored" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    /** Makes the ad view clickable for this ad and puts the placeholder icon into the icon view. */
    void registerView(View view, ImageView iconView) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
        if (iconView != null) {
            iconView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
        // Reports the impression on registration, whether or not the view is on screen, unlike
        // Audience Network, which waits for the view to be shown.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public void destroy() {
        unregisterView();
        loaded = false;
        listener = null;
    }

    public enum MediaCacheFlag {
        NONE
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        /**
         * The flag is ignored: nothing is downloaded, and onMediaDownloaded is never called.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
