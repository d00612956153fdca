/*
 * Gets a Facebook native ad for the caller by trying a list of ad id slots in turn, and reuses an
 * ad that a slot already holds. Each loadAd call moves adIdPosition to the next slot. When a slot
 * fails, loadAd is called again until the last position has been tried, and then the failure is
 * reported. A loaded ad reaches the caller through onAdLoaded, and adIdPosition is reset to -1 so
 * that the next call starts again from slot 0.
 */
package com.fenrinor.ads.helper.nativead.facebook

import android.content.Context
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import android.util.Log
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

class FaceBookNativeAdHelper(
    val context: Context,
    val nativeAdModelList: List<FacebookNativeAdModel>,
) {
    val logTag = "AdsHelper_" + FaceBookNativeAdHelper::class.java.simpleName
    /**
     * Position of the slot chosen last; -1 means none is chosen, and the next loadAd then picks
     * slot 0.
     */
    var adIdPosition: Int = -1
    /**
     * Guards the reuse path in requestWithIndex and is reset at the start of every loadAd.
     */
    var isAdShown = false
    var isAdLoading = false
    var onAdLoadedListener: (Int, NativeAd) -> Unit = { _, _ -> }

    fun loadAd(
        onAdLoaded: (Int, NativeAd) -> Unit = { _, _ -> },
        onAdClosed: (Int) -> Unit = {},
        onAdFailed: (Int) -> Unit = {},
    ) {
        if (!AdsConfig.isAdsEnabled) {
            onAdFailed(-1)
            return
        }
        // A null network state counts as not allowed.
        if (RemoteConfigHolder.networkState.value != true) return onAdFailed(-1)
        onAdLoadedListener = onAdLoaded
        // Both flags are reset on every call that gets past the config and network checks, even
        // when the list then turns out to be empty.
        isAdLoading = false
        isAdShown = false

        if (nativeAdModelList.isEmpty()) {
            onAdFailed(-1)
            return
        }
        Log.d(logTag, "loadAd: Request Ad After Failed Previous Index Ad")

        // Move on to the next ad id, starting over from the first one
        adIdPosition = if (adIdPosition + 1 >= nativeAdModelList.size || adIdPosition == -1) {
            // With 3 ids, positions run -1→0, 0→1, 1→2, 2→0.
            0
        } else {
            adIdPosition + 1
        }
        // An id that holds an ad is the one asked, so that ad is reused.
        nativeAdModelList.indexOfFirst { it.nativeAd != null }.let { if (it >= 0) adIdPosition = it }
        Log.i(logTag, "getNativeAdModel: AdIdPosition -> $adIdPosition")

        if (adIdPosition < 0 || adIdPosition >= nativeAdModelList.size) {
            adIdPosition = -1
            return
        }

        // Either starts a new network load for the chosen slot or hands back the ad the slot
        // already holds.
        fun requestWithIndex(
            index: Int,
            nativeAdModel: FacebookNativeAdModel,
        ) {
            Log.d(logTag, "loadAd: getNativeAdModel: Index -> $index")

            val onNativeAdLoadedCallback: (Int, NativeAd) -> Unit = { adIndex, nativeAd ->
                adIdPosition = -1
                onAdLoaded(adIndex, nativeAd)
            }
            val onAdClosedCallback: (Int) -> Unit = {
                onAdClosed(index)
            }

            // Try the next ad id until every one has failed
            val onAdFailedCallback: (Int) -> Unit = {
                if (adIdPosition + 1 < nativeAdModelList.size) {
                    loadAd(onAdLoaded, onAdClosed, onAdFailed)
                } else {
                    adIdPosition = -1
                    onAdFailed(index)
                }
            }

            if (RemoteConfigHolder.networkState.value == true) {
                val isAnyAdLoaded =
                    nativeAdModelList.any { it.nativeAd != null }

                // A new load starts only when no slot holds an ad. If any slot does, the
                // reselection above has already pointed to it, and the code falls through to reuse
                // that ad.
                if (!isAnyAdLoaded && nativeAdModel.nativeAd == null) {

                    // The listener is attached before the in-flight check, so the newest callbacks
                    // sit on the model on both paths.
                    nativeAdModel.listener = FaceBookNativeAdCallback(
                        helper = this@FaceBookNativeAdHelper,
                        onAdClosedCallback = onAdClosedCallback,
                        index = index,
                        onNativeAdLoadedCallback = onNativeAdLoadedCallback,
                        onAdFailedCallback = onAdFailedCallback
                    )
                    // A load already in flight for this id answers this call.
                    if (nativeAdModel.isAdLoadingRunning) return

                    val nativeAdId = nativeAdModel.adsID
                    Log.d(logTag, "loadNewAd: Index -> $index\nAdsID -> $nativeAdId")

                    // The flag is set before loadAd, so a repeat call for this slot returns early
                    // instead of starting a second request.
                    nativeAdModel.isAdLoadingRunning = true
                    val nativeAd = NativeAd(context, nativeAdId)

                    val loadAdConfig: NativeAdBase.NativeLoadAdConfig =
                        nativeAd.buildLoadAdConfig()
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                            .withAdListener(
                                FaceBookNativeAdListener(
                                    nativeAdModel,
                                    helper = this@FaceBookNativeAdHelper,
                                    index,
                                    nativeAd
                                )
                            )
                            .build()
                    nativeAd.loadAd(loadAdConfig)
                    // Nothing is reported yet; the result comes later through the listener objects
                    // attached above.
                    return
                }
            }

            val nativeAd = nativeAdModel.nativeAd
            // This point is also reached when the network state has turned off since loadAd
            // checked it, and then nothing is reported to the caller.
            if ((RemoteConfigHolder.networkState.value == true && nativeAd != null && !isAdShown)) {
                Log.d(logTag, "requestWithIndex: Show Already Loaded Ad Index -> $index")
                isAdShown = true
                adIdPosition = -1
                onNativeAdLoadedCallback(index, nativeAd)
            }
        }

        // The chosen position is used as the index, so every callback reports the slot it came
        // from.
        requestWithIndex(adIdPosition, nativeAdModelList[adIdPosition])
    }
}
