package com.fenrinor.ads.helper.interstitialad.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.internal.ads.zh
import com.fenrinor.ads.helper.utils.AdsConfig
import logging.AdLogger

/**
 * Full-screen callback for one loaded AdMob ad. adIndex appears only in log lines.
 */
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
        // Detach the callback and drop the ad first, so a dismissed ad is never offered for
        // showing again.
        adModel.interstitialAd?.fullScreenContentCallback = null
        adModel.interstitialAd = null
        // AdsConfig.isInterstitialShowing also gates AppLovin shows, so it must be cleared on
        // every dismissal.
        AdsConfig.isInterstitialShowing = false
        AdMobInterstitialAdHelper.isAdShowing = false
        adModel.listener?.onAdClosed()
    }

    /**
     * A show failure is only logged. No flag is reset and the listener is not called.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        zh.l(
            AdMobInterstitialAdHelper.LOG_TAG,
            """loadNewAd: onAdFailedToShowFullScreenContent: Index -> $adIndex
ErrorMessage::${adError.message}
ErrorCode::${adError.code}"""
        )
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdLogger.appendAndLog(
            StringBuilder("loadNewAd: onAdShowedFullScreenContent: Index -> "),
            adIndex,
            AdMobInterstitialAdHelper.LOG_TAG
        )
        AdsConfig.isInterstitialShowing = true
        AdMobInterstitialAdHelper.adShownResult = true
    }
}
