/*
 * Handles a finished native ad load for one indexed slot: it clears the model's loading flag,
 * stores the ad on the model, then hands it to the model's callback.
 */
package com.fenrinor.ads.helper.nativead.admob

import com.google.android.gms.ads.nativead.NativeAd
import android.util.Log
import callback.AdLoadCallback

class NativeAdLoadedListener(
    val model: AdMobNativeAdModel,
    val helper: AdMobNativeAdHelper,
    val index: Int
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        model.isAdLoadingRunning = false
        Log.d(helper.tag, "loadNewAd: onAdLoaded: Index -> $index")
        model.nativeAd = nativeAd
        val listener: AdLoadCallback<NativeAd>? = model.listener
        // With no callback set, nothing is notified, but the ad stays stored on the model.
        listener?.onAdLoaded(nativeAd)
    }
}
