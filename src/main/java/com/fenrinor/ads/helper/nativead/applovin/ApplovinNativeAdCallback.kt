/*
 * Passes one slot's Applovin load results on to the helper's callbacks, tagged with the slot's
 * index. Ready and failure events go on only while both of the helper's flags, isLoadingRunning
 * and isAdRequestInProgress, are false.
 */
package com.fenrinor.ads.helper.nativead.applovin

import callback.AdLoadCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import android.util.Log

class ApplovinNativeAdCallback(
    val helper: ApplovinNativeAdHelper,
    val onAdClosedCallback: (Int) -> Unit,
    val index: Int,
    val onNativeAdLoadedCallback: (Int, MaxNativeAdLoader, MaxAd) -> Unit,
    val onAdFailedCallback: (Int) -> Unit
) : AdLoadCallback<MaxAd> {
    override fun onLoadFailed() {
        if (!helper.isLoadingRunning && !helper.isAdRequestInProgress) {
            onAdFailedCallback(index)
        }
    }

    override fun onAdReady(loader: MaxNativeAdLoader, nativeAd: MaxAd) {
        super.onAdReady(loader, nativeAd)
        helper.adIdPosition = -1
        Log.d(helper.tag, "requestWithIndex: onNativeAdLoaded: Index -> $index")
        if (!helper.isAdRequestInProgress && !helper.isLoadingRunning) {
            // The flag is set before the ad is delivered, so a later ready event from any slot
            // finds it true and is not delivered again.
            helper.isLoadingRunning = true
            onNativeAdLoadedCallback(index, loader, nativeAd)
        }
    }

    override fun onAdClosed() {
        onAdClosedCallback(index)
    }

    override fun onAdLoaded(ad: MaxAd) {
    }
}
