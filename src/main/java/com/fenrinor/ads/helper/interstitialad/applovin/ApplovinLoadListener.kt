/*
 * Bridges one AppLovin interstitial slot's events to shared state on ApplovinInterstitialAdHelper:
 * a load reaches the waiting callers only while isAdLoadHandled is clear, a close goes to the
 * helper's current showListener, and a failure runs the lambda given at construction.
 */
package com.fenrinor.ads.helper.interstitialad.applovin

import callback.AdLoadCallback
import com.applovin.mediation.ads.MaxInterstitialAd
import logging.AdLogger

/**
 * Routes per-slot load results to ApplovinInterstitialAdHelper. adIndex is only logged.
 */
class ApplovinLoadListener(
    val adIndex: Int,
    val loadedCallback: () -> Unit,
    val failedCallback: () -> Unit,
) : AdLoadCallback<MaxInterstitialAd> {
    override fun onAdLoaded(ad: MaxInterstitialAd) {
        // Reset the rotation so the next request starts again from the first ad ID.
        ApplovinInterstitialAdHelper.adIdPosition = -1
        AdLogger.appendAndLog(
            StringBuilder("requestWithIndex: onInterstitialAdLoaded: Index -> "),
            adIndex,
            ApplovinInterstitialAdHelper.logTag
        )
        // Only the first slot that loads in a load cycle reports.
        if (!ApplovinInterstitialAdHelper.isAdLoadHandled) {
            ApplovinInterstitialAdHelper.isAdLoadHandled = true
            // The lambda captured for this slot runs first, so the call that started the request
            // always hears of it.
            loadedCallback.invoke()
            // A later loadAd call may have replaced the stored callback; it is told as well.
            if (loadedCallback != ApplovinInterstitialAdHelper.onAdLoadedCallback) {
                ApplovinInterstitialAdHelper.onAdLoadedCallback.invoke()
            }
        }
    }

    override fun onAdClosed() {
        // With no showListener set, the close is dropped.
        ApplovinInterstitialAdHelper.showListener?.onAdClosed()
    }

    override fun onAdFailed() {
        failedCallback.invoke()
    }
}
