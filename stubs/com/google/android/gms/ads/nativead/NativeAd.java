// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): a loaded native ad with plain placeholder assets.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;
    private final String body;
    private final Image icon = new Image(new ColorDrawable(Color.LTGRAY));
    private final MediaContent mediaContent = new MediaContent(new ColorDrawable(Color.GRAY));
    private boolean destroyed;

    /**
     * Every asset is fixed, so the headline, call to action, advertiser, icon, media and the 4.0
     * rating never vary; only the body names the unit id.
     */
    public NativeAd(String adUnitId) {
        headline = "Test ad";
        body = "Placeholder native ad for unit " + adUnitId;
    }

    public String getHeadline() {
        return destroyed ? null : headline;
    }

    public String getBody() {
        return destroyed ? null : body;
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public String getAdvertiser() {
        return destroyed ? null : "Ad stand-in";
    }

    public Image getIcon() {
        return destroyed ? null : icon;
    }

    public Double getStarRating() {
        return destroyed ? null : 4.0;
    }

    public MediaContent getMediaContent() {
        return destroyed ? null : mediaContent;
    }

    public void destroy() {
        destroyed = true;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
