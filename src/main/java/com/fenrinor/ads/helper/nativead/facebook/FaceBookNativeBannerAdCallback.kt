/*
 * Forwards banner ad load results to the index-tagged lambdas given by
 * FaceBookNativeBannerAdHelper.loadAd, once the helper has shown an ad or already delivered one.
 */
package com.fenrinor.ads.helper.nativead.facebook

import callback.AdLoadCallback
import com.facebook.ads.NativeBannerAd
import android.util.Log

class FaceBookNativeBannerAdCallback(
    private val helper: FaceBookNativeBannerAdHelper,
    private val onAdClosedCallback: ((position: Int) -> Unit),
    private val index: Int,
    private val onNativeAdLoadedCallback: ((position: Int, ad: NativeBannerAd) -> Unit),
    private val onAdFailedCallback: ((position: Int) -> Unit),
) : AdLoadCallback<NativeBannerAd> {
    override fun onAdLoadSuccess(ad: NativeBannerAd) {
        helper.mAdIdPosition = -1
        Log.d(helper.logTag, "requestWithIndex: onNativeAdLoaded: Index -> $index")
        // The first success sets isLoading, which loadAd clears on each call, so further successes
        // and all failures are ignored until loadAd runs again.
        if (!helper.isAdShown && !helper.isLoading) {
            helper.isLoading = true
            onNativeAdLoadedCallback(index, ad)
        }
    }

    override fun onAdFailedToLoad() {
        if (!helper.isLoading && !helper.isAdShown) {
            onAdFailedCallback.invoke(index)
        }
    }

    override fun onAdClosed() {
        onAdClosedCallback.invoke(index)
    }
}
