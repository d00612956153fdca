/*
 * Serves as the only listener of one MaxInterstitialAd and covers both its load and its display.
 * Load results go into the holder and on to the holder's listener. Display events set or clear
 * AdsConfig.isInterstitialShowing and the helper's isAdShowing and wasAdDisplayed. A hide and a
 * display failure both end in onAdClosed.
 */
package com.fenrinor.ads.helper.interstitialad.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import android.util.Log
import com.fenrinor.ads.helper.utils.AdsConfig
import logging.AdLogger

class ApplovinAdListener(
    val adModel: ApplovinInterstitialHolder,
    val adIndex: Int,
    val ad: MaxInterstitialAd,
) : MaxAdListener {

    override fun onAdLoaded(maxAd: MaxAd) {
        // Clearing the flag lets the helper start another load for this slot.
        adModel.isAdLoadingRunning = false

        AdLogger.appendAndLog(
            StringBuilder("loadNewAd: onAdLoaded: Index -> "),
            adIndex,
            ApplovinInterstitialAdHelper.logTag
        )
        // The holder stores the constructor's MaxInterstitialAd, not the MaxAd argument, because
        // only that object can be shown.
        adModel.interstitialAd = ad
        adModel.listener?.onAdLoaded(ad)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        AdLogger.appendAndLog(
            StringBuilder("loadNewAd: onAdShowedFullScreenContent: Index -> "),
            adIndex,
            ApplovinInterstitialAdHelper.logTag
        )
        AdsConfig.isInterstitialShowing = true
        // The show listener hands wasAdDisplayed to the caller when the ad closes, so true here
        // means the result is true.
        ApplovinInterstitialAdHelper.wasAdDisplayed = true
    }

    override fun onAdHidden(maxAd: MaxAd) {
        AdLogger.appendAndLog(
            StringBuilder("loadNewAd: onAdDismissedFullScreenContent: Index -> "),
            adIndex,
            ApplovinInterstitialAdHelper.logTag
        )
        // Dropping the ad makes the helper's show search skip this slot, and the slot is loaded
        // afresh.
        adModel.interstitialAd = null
        AdsConfig.isInterstitialShowing = false
        ApplovinInterstitialAdHelper.isAdShowing = false
        adModel.listener?.onAdClosed()
    }

    override fun onAdLoadFailed(adUnitId: String, adError: MaxError) {
        Log.i(
            ApplovinInterstitialAdHelper.logTag,
            "loadNewAd: onAdFailedToLoad: Index -> $adIndex\nAd failed to load -> \nErrorCode::${adError.code}\nErrorMessage::${adError.message}"
        )

        // Clearing both the flag and the ad leaves the slot free for a retry. The listener's
        // onAdFailed then drives the fallback to the next slot.
        adModel.isAdLoadingRunning = false
        adModel.interstitialAd = null
        adModel.listener?.onAdFailed()
    }

    override fun onAdClicked(maxAd: MaxAd) {
        // no-op
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, adError: MaxError) {
        // The showing flags are cleared and the close reported, so the caller goes on.
        AdsConfig.isInterstitialShowing = false
        ApplovinInterstitialAdHelper.isAdShowing = false
        // This path never sets wasAdDisplayed, which the helper reset before showAd, so the
        // caller's result comes from that reset value. The holder keeps its ad here.
        adModel.listener?.onAdClosed()
    }
}
