// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): events of a full-screen ad on screen.
package com.google.android.gms.ads;

/**
 * The SDK's callback also has onAdClicked and onAdImpression; this stub has neither.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
