package com.fenrinor.ads.helper.openad

import logger.AdLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.internal.ads.zh
import com.fenrinor.ads.helper.utils.AdsConfig

/**
 * The index only labels log lines.
 */
class AppOpenAdFullScreenCallback (val index: Int, val adHolder: AdMobAppOpenAdModel): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdLogger.logIndex(StringBuilder("loadNewAd: onAdDismissedFullScreenContent: Index -> "), index, AdMobAppOpenAdHelper.TAG)
        // Detach and drop the shown ad so it cannot be shown twice; the holder stays empty until
        // another load.
        adHolder.appOpenAd?.fullScreenContentCallback = null
        adHolder.appOpenAd = null
        // Set back to the state before onAdShowedFullScreenContent raised them.
        AdsConfig.isFullScreenAdShowing = false
        AdMobAppOpenAdHelper._isShowingAd = false
        adHolder.listener?.onAdClosed()
    }

    /**
     * Only logs; the holder, flags and listener are left untouched.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        zh.l(
            AdMobAppOpenAdHelper.TAG,
            "loadNewAd: onAdFailedToShowFullScreenContent: Index -> ".plus(index)
                .plus("\nErrorMessage::").plus(adError.message)
                .plus("\nErrorCode::").plus(adError.code))
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdLogger.logIndex(StringBuilder("loadNewAd: onAdShowedFullScreenContent: Index -> "), index, AdMobAppOpenAdHelper.TAG)
        AdsConfig.isFullScreenAdShowing = true
        AdMobAppOpenAdHelper._isShowingAd = true
    }
}
