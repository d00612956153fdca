/*
 * Follows one loaded AdMob interstitial through its full-screen life and keeps the shared showing
 * flags in step with it. A show sets AdsConfig.isInterstitialShowing and the helper's
 * adShownResult. A dismissal or a show failure clears both showing flags and reports onAdClosed to
 * the model's listener, so both outcomes end the same way for the caller.
 */
package com.fenrinor.ads.helper.interstitialad.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import android.util.Log
import com.fenrinor.ads.helper.utils.AdsConfig
import logging.AdLogger

class AdMobFullScreenCallback(
    val adIndex: Int,
    val adModel: AdMobInterstitialAdModel,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdLogger.appendAndLog(
            StringBuilder("loadNewAd: onAdDismissedFullScreenContent: Index -> "),
            adIndex,
            AdMobInterstitialAdHelper.LOG_TAG
        )
        // The callback is detached before the reference is dropped, so no further events from the
        // spent ad reach this callback, and the model reads as empty.
        adModel.interstitialAd?.fullScreenContentCallback = null
        adModel.interstitialAd = null
        AdsConfig.isInterstitialShowing = false
        AdMobInterstitialAdHelper.isAdShowing = false
        adModel.listener?.onAdClosed()
    }

    /**
     * A show failure clears the showing flags and reports the close, so the caller goes on.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.i(
            AdMobInterstitialAdHelper.LOG_TAG,
            """loadNewAd: onAdFailedToShowFullScreenContent: Index -> $adIndex
ErrorMessage::${adError.message}
ErrorCode::${adError.code}"""
        )
        // Unlike dismissal, this path leaves the ad stored in the model.
        AdsConfig.isInterstitialShowing = false
        AdMobInterstitialAdHelper.isAdShowing = false
        adModel.listener?.onAdClosed()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdLogger.appendAndLog(
            StringBuilder("loadNewAd: onAdShowedFullScreenContent: Index -> "),
            adIndex,
            AdMobInterstitialAdHelper.LOG_TAG
        )
        AdsConfig.isInterstitialShowing = true
        // Nothing in this callback ever resets adShownResult to false.
        AdMobInterstitialAdHelper.adShownResult = true
    }
}
