/*
 * Turns load events for one ad index into plain callbacks and passes closes on to the helper's
 * current listener.
 */
package com.fenrinor.ads.helper.interstitialad.admob

import callback.AdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import logging.AdLogger

class AdMobListener(
    val adIndex: Int,
    val loadedCallback: () -> Unit,
    val failedCallback: () -> Unit,
) : AdLoadCallback<InterstitialAd> {
    override fun onAdLoaded(ad: InterstitialAd) {
        val currentIndex = adIndex
        // A success sets the shared position back to -1.
        AdMobInterstitialAdHelper.mAdIdPosition = -1

        AdLogger.appendAndLog(
            StringBuilder("requestWithIndex: onInterstitialAdLoaded: Index -> "),
            currentIndex,
            AdMobInterstitialAdHelper.LOG_TAG
        )
        // Only the first success sets isLoading, so later successes from other slots call nothing
        // until isLoading is cleared elsewhere.
        if (!AdMobInterstitialAdHelper.isLoading) {
            AdMobInterstitialAdHelper.isLoading = true
            loadedCallback.invoke()

            // The check compares references. When loadedCallback is the same function as
            // mOnAdLoaded, it runs once and not twice.
            if (loadedCallback != AdMobInterstitialAdHelper.mOnAdLoaded) {
                AdMobInterstitialAdHelper.mOnAdLoaded.invoke()
            }
        }
    }

    override fun onAdClosed() {
        // A close goes to the helper's currentListener, not to the constructor callbacks.
        AdMobInterstitialAdHelper.currentListener?.onAdClosed()
    }

    override fun onAdFailed() {
        failedCallback.invoke()
    }

}
