/*
 * Loads native ads from an ordered list of ad units, one unit per call. loadAd picks a unit,
 * preferring one that already holds an ad and otherwise stepping past the last position tried.
 * loadModel then either starts a new load for that unit, with a lambda that moves on to the next
 * unit through loadAd, or delivers the stored ad once. adIdPosition and the two flags are shared
 * by these calls.
 */
package com.fenrinor.ads.helper.nativead.applovin

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import android.util.Log
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

class ApplovinNativeAdHelper(
    val context: Context,
    val nativeAdModelList: List<ApplovinNativeAdModel>
) {
    val tag: String = "AdsHelper_${this::class.java.simpleName}"
    /**
     * Stored on each loadAd call; loadModel uses the lambda passed to it instead.
     */
    internal var mOnAdLoaded: (Int, MaxNativeAdLoader, MaxAd) -> Unit = { _, _, _ -> }
    /**
     * -1 means no unit is being tried; loadAd turns it into the next index, and a load or delivery
     * resets it to -1.
     */
    internal var adIdPosition = -1
    internal var isLoadingRunning = false
    internal var isAdRequestInProgress = false

    fun loadAd(
        onAdLoaded: (Int, MaxNativeAdLoader, MaxAd) -> Unit = { _, _, _ -> },
        onAdClosed: (Int) -> Unit = {},
        onAdFailed: (Int) -> Unit = {}
    ) {

        if (!AdsConfig.isAdsEnabled) {
            onAdFailed(-1)
            return
        }
        // A null network state counts as no network.
        if (RemoteConfigHolder.networkState.value != true) return onAdFailed(-1)

        this.mOnAdLoaded = onAdLoaded
        // Each call starts a fresh round: both guards are cleared so a stored ad can be delivered
        // again.
        isLoadingRunning = false
        isAdRequestInProgress = false
        if (nativeAdModelList.isEmpty()) {
            onAdFailed(-1)
            return
        }
        Log.d(
            tag,
            "loadAd: Request Ad After Failed Previous Index Ad"
        )

        // -1 starts at 0, otherwise step forward; with 3 units, 1 becomes 2 and 2 starts again at 0.
        adIdPosition =
            if (adIdPosition + 1 < nativeAdModelList.size && adIdPosition != -1) adIdPosition + 1 else 0
        // A unit that holds an ad is the one asked, so that ad is delivered.
        nativeAdModelList.indexOfFirst { it.nativeAd != null }.let { if (it >= 0) adIdPosition = it }
        Log.i(tag, "getNativeAdModel: AdIdPosition -> $adIdPosition")

        if (adIdPosition in 0 until nativeAdModelList.size) {
            loadModel(
                adIdPosition,
                nativeAdModelList[adIdPosition],
                onAdLoaded,
                onAdClosed,
                onAdFailed
            )
        } else {
            adIdPosition = -1
        }
    }

    private fun loadModel(
        i: Int,
        nativeAdModel: ApplovinNativeAdModel,
        onAdLoaded: (Int, MaxNativeAdLoader, MaxAd) -> Unit,
        onAdClosed: (Int) -> Unit,
        onAdFailed: (Int) -> Unit
    ) {
        Log.d(tag, "loadAd: getNativeAdModel: Index -> $i")

        // Wraps the caller's callback so each load or delivery first clears the position, making
        // the next loadAd start from unit 0 or from the unit holding an ad.
        val customOnAdLoaded: (Int, MaxNativeAdLoader, MaxAd) -> Unit =
            { index: Int, nativeAdLoader: MaxNativeAdLoader, nativeAd: MaxAd ->
                adIdPosition = -1

                onAdLoaded(index, nativeAdLoader, nativeAd)
            }

        // Request a new ad only while no model in the list holds a loaded ad
        if (RemoteConfigHolder.networkState.value == true) {
            // If any unit, even at another index, holds an ad, no request is made here; the next
            // block delivers only if this unit holds it, which loadAd ensures by choosing that
            // unit.
            val isAnyAdLoaded = nativeAdModelList.any { it.nativeAd != null }
            if (!isAnyAdLoaded) {
                if (nativeAdModel.nativeAd == null) {
                    Log.i(tag, "New Ad Request")
                    nativeAdModel.listener = ApplovinNativeAdCallback(
                        this,
                        { onAdClosed(i) },
                        i,
                        customOnAdLoaded,
                        {
                            // With 3 units, this lambda at position 1 retries through loadAd at
                            // position 2; at position 2 the round ends and failure is reported for
                            // that index.
                            if (adIdPosition + 1 < nativeAdModelList.size) {
                                loadAd(onAdLoaded, onAdClosed, onAdFailed)
                            } else {
                                adIdPosition = -1
                                onAdFailed(i)
                            }
                        }
                    )
                    // A load already in flight for this unit answers this call.
                    if (nativeAdModel.isAdLoadingRunning) return

                    // No Ad
                    Log.d(tag, "loadNewAd: Index -> $i\nAdsID -> ${nativeAdModel.adsID}")

                    // Marked before the loader starts, so a repeat call during the load only swaps
                    // the listener above and returns.
                    nativeAdModel.isAdLoadingRunning = true
                    val nativeLoader = MaxNativeAdLoader(nativeAdModel.adsID, context)
                    // An earlier loader for this unit is destroyed before the new one replaces it,
                    // so the model keeps one loader.
                    nativeAdModel.nativeAdLoader?.destroy();
                    nativeAdModel.nativeAdLoader = nativeLoader
                    nativeLoader.setNativeAdListener(
                        ApplovinNativeAdListener(
                            nativeAdModel,
                            this,
                            i
                        )
                    )
                    nativeLoader.loadAd()
                    return
                }
            }
        }

        // Deliver the ad already loaded for this index
        if (RemoteConfigHolder.networkState.value == true) {
            val nativeAd = nativeAdModel.nativeAd
            if (nativeAd != null) {
                val nativeAdLoader = nativeAdModel.nativeAdLoader
                // isAdRequestInProgress stops a second delivery until the next loadAd clears it;
                // without a loader the stored ad is not delivered.
                if (nativeAdLoader != null && !isAdRequestInProgress) {
                    Log.d(tag, "requestWithIndex: Index -> $i")
                    isAdRequestInProgress = true
                    customOnAdLoaded(i, nativeAdLoader, nativeAd)
                    adIdPosition = -1
                    return
                }
            }
        }
    }
}
