/*
 * Turns the load results for one native ad slot into calls of the caller's index-tagged lambdas,
 * gating each on the helper's shared isAdShown and isAdLoading flags.
 */
package com.fenrinor.ads.helper.nativead.facebook

import callback.AdLoadCallback
import com.facebook.ads.NativeAd
import android.util.Log

class FaceBookNativeAdCallback(
    private val helper: FaceBookNativeAdHelper,
    private val onAdClosedCallback: ((position: Int) -> Unit),
    private val index: Int,
    private val onNativeAdLoadedCallback: ((position: Int, ad: NativeAd) -> Unit),
    private val onAdFailedCallback: ((position: Int) -> Unit),
) : AdLoadCallback<NativeAd> {
    override fun onAdLoadSuccess(ad: NativeAd) {
        helper.adIdPosition = -1
        Log.d(helper.logTag, "requestWithIndex: onNativeAdLoaded: Index -> $index")
        // Setting isAdLoading before the callback latches delivery, so any later success or
        // failure reaching this helper is dropped while that flag stays true.
        if (!helper.isAdShown && !helper.isAdLoading) {
            helper.isAdLoading = true
            onNativeAdLoadedCallback(index, ad)
        }
    }

    override fun onAdFailedToLoad() {
        if (!helper.isAdLoading && !helper.isAdShown) {
            onAdFailedCallback.invoke(index)
        }
    }

    override fun onAdClosed() {
        onAdClosedCallback.invoke(index)
    }
}
