/*
 * Passes load, close and failure events for one ad index to caller lambdas, using the helper's
 * shared flags to drop events that arrive after a load was handed over.
 */
package com.fenrinor.ads.helper.nativead.admob

import callback.AdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import android.util.Log

class AdMobNativeAdListener(
    private val helper: AdMobNativeAdHelper,
    val index: Int,
    val onAdLoaded: (Int, NativeAd) -> Unit,
    val onAdClosed: (Int) -> Unit,
    val onAdFailed: (Int) -> Unit

) : AdLoadCallback<NativeAd> {
    override fun onAdLoaded(ad: NativeAd) {
        helper.adIdPosition = -1
        val currentIndex = index
        Log.d(helper.tag, "requestWithIndex: onNativeAdLoaded: Index -> $currentIndex")

        if (helper.isAdRequestInProgress || helper.isLoadingRunning) return

        // Setting this before the callback makes any later load or failure for this helper return
        // early until the flag is cleared.
        helper.isLoadingRunning = true
        onAdLoaded(currentIndex, ad)
    }

    override fun onAdFailed() {
        if (helper.isLoadingRunning || helper.isAdRequestInProgress) return

        onAdFailed(index)
    }

    override fun onAdClosed() {
        onAdClosed.invoke(index)
    }

}
