/*
 * Loads one Facebook native banner ad from a list of models, each holding its own id, loaded ad,
 * in-flight flag and callback. loadAd picks a position, then requestWithIndex either starts a load
 * for that model or hands back an ad the list already holds. FaceBookNativeBannerAdListener fills
 * the model and fires its FaceBookNativeBannerAdCallback, whose failure path re-enters loadAd to
 * move on to the next model. mAdIdPosition, isLoading and isAdShown are shared by every call, so
 * each loadAd call resets the two flags.
 */
package com.fenrinor.ads.helper.nativead.facebook

import android.content.Context
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeBannerAd
import android.util.Log
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

/**
 * Tries the ad ids in nativeAdModelList in order, one id per loadAd call, and keeps at most one
 * loaded ad across the whole list.
 */
class FaceBookNativeBannerAdHelper(val context: Context, val nativeAdModelList: List<FacebookNativeBannerAdModel>) {

    val logTag = "AdsHelper_" + FaceBookNativeBannerAdHelper::class.java.simpleName
    /**
     * -1 means no position is in use, so the next loadAd starts again at 0.
     */
    var mAdIdPosition = -1
    var isLoading = false
    var isAdShown = false
    private var mOnAdLoaded: (Int, NativeBannerAd) -> Unit = { _, _ -> }


    fun loadAd(
        onAdLoaded: (position: Int, nativeAd: NativeBannerAd) -> Unit = { _, _ -> },
        onAdClosed: (position: Int) -> Unit = {},
        onAdFailed: ((position: Int) -> Unit) = {},
    ) {
        if (!AdsConfig.isAdsEnabled) {
            onAdFailed.invoke(-1)
            return
        }
        // A null network state counts as not allowed.
        if (RemoteConfigHolder.networkState.value != true) return onAdFailed.invoke(-1)
        this.mOnAdLoaded = onAdLoaded
        isLoading = false
        isAdShown = false

        fun FacebookNativeBannerAdModel.requestWithIndex(index: Int) {
            Log.d(logTag, "loadAd: getNativeAdModel: Index -> $index")
            fun loadNewAd() {
                Log.d(logTag, "loadNewAd: Index -> $index\nAdsID -> $adsID")
                isAdLoadingRunning = true
                NativeBannerAd(context, adsID).apply {
                    val loadAdConfig = buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).withAdListener(FaceBookNativeBannerAdListener(this@requestWithIndex, this@FaceBookNativeBannerAdHelper, index, this)).build()
                    loadAd(loadAdConfig)
                }
            }

            if (RemoteConfigHolder.networkState.value == true) {
                val loadedAdModel = nativeAdModelList.firstOrNull { it.nativeBannerAd != null }
                // A new load starts only when no model in the list holds an ad; otherwise control
                // falls through to the already-loaded branch below.
                if (loadedAdModel == null && nativeBannerAd == null) {
                    // The callback is stored on the model, replacing any earlier one, and the
                    // listener reads it when it fires, so results go to the latest loadAd call's
                    // lambdas.
                    listener = FaceBookNativeBannerAdCallback(
                        this@FaceBookNativeBannerAdHelper,
                        { onAdClosed(index) },
                        index,
                        { position, nativeAd ->
                            mAdIdPosition = -1
                            onAdLoaded(position, nativeAd)
                        },
                        {
                            // Try the next ad id, or report the failure when none is left
                            if (mAdIdPosition + 1 >= nativeAdModelList.size) {
                                mAdIdPosition = -1
                                onAdFailed(index)
                            } else {
                                this@FaceBookNativeBannerAdHelper.loadAd(onAdLoaded, onAdClosed, onAdFailed)
                            }
                        },
                    )
                    // A load already in flight for this model answers this call.
                    if (!isAdLoadingRunning) loadNewAd()
                    return
                }
            }
            // Reached when no load was started for this call: a held ad is handed back, marked
            // shown and the position reset.
            if (RemoteConfigHolder.networkState.value == true && nativeBannerAd != null && !isAdShown) {
                Log.d(logTag, "requestWithIndex: Show Already Loaded Ad Index -> $index")
                isAdShown = true
                mAdIdPosition = -1
                // The !! rests on the null check just above; isAdShown set here makes the model's
                // callback drop any later result for this call.
                onAdLoaded(index, nativeBannerAd!!)
            }
        }

        if (nativeAdModelList.isEmpty()) {
            onAdFailed.invoke(-1)
            return
        } else {
            Log.d(logTag, "loadAd: Request Ad After Failed Previous Index Ad")
            // With 3 models, -1 gives 0, 0 gives 1 and 1 gives 2, while 2 wraps to 0; a failure at
            // index 2 ends in the callback instead, since 2 + 1 >= 3.
            mAdIdPosition = if (mAdIdPosition + 1 < nativeAdModelList.size && mAdIdPosition != -1) mAdIdPosition + 1 else 0
            // A model that holds an ad is the one asked, so that ad is delivered.
            nativeAdModelList.indexOfFirst { it.nativeBannerAd != null }.let { if (it >= 0) mAdIdPosition = it }
            Log.i(logTag, "getNativeAdModel: AdIdPosition -> $mAdIdPosition")
            if (mAdIdPosition in 0..<nativeAdModelList.size) {
                (mAdIdPosition to nativeAdModelList[mAdIdPosition]).let { (index, model) ->
                    model.requestWithIndex(index)
                }
            } else {
                mAdIdPosition = -1
            }
            return
        }
    }
}
