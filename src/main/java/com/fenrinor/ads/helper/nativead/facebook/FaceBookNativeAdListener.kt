package com.fenrinor.ads.helper.nativead.facebook

import android.os.Handler
import android.os.Looper
import logging.AdLogger
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import android.util.Log
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper
import com.fenrinor.ads.helper.utils.AdsConfig

/**
 * Ties one load request to its model, helper and index. Here ad is the requested instance, and it
 * is stored in place of the callback's Ad argument.
 */
class FaceBookNativeAdListener(private val model: FacebookNativeAdModel, private val helper: FaceBookNativeAdHelper, private val index: Int, private val ad: NativeAd) : NativeAdListener {
    /**
     * Called when a native ad is loaded successfully and ready to render.
     *
     * @param ad is able to be rendered as soon as this callback is triggered
     */
    override fun onAdLoaded(ad: Ad) {
        // The next load starts again from the first id.
        helper.adIdPosition = -1
        model.isAdLoadingRunning = false
        AdLogger.appendAndLog(StringBuilder("loadNewAd: onAdLoaded: Index -> "), index, helper.logTag)
        // Stored before the listener is notified, so the model already holds the ad when the
        // success is handled.
        model.nativeAd = this.ad
        model.listener?.onAdLoadSuccess(this.ad)
    }

    /**
     * Called when a native ad fails to load.
     *
     * @param ad     native ad for which load failed.
     * @param adError Error that occurred while loading native ad
     */
    override fun onError(ad: Ad, adError: AdError) {
        // Cleared on failure too, so a later request is not blocked.
        model.isAdLoadingRunning = false
        Log.i(helper.logTag, "loadNewAd: onAdFailedToLoad: Index -> $index\nAd failed to load -> \nErrorCode::${adError.errorCode}\nErrorMessage::${adError.errorMessage}")
        model.nativeAd = null
        model.listener?.onAdFailedToLoad()
    }

    /**
     * Called when a native ad is clicked.
     *
     * @param ad native ad that was clicked.
     */
    override fun onAdClicked(ad: Ad) {
        AdsConfig.isAdClicked = true
        AdLogger.appendAndLog(StringBuilder("loadNewAd: onAdClosed: Index -> "), index, helper.logTag)
        // The clicked ad is dropped from the model.
        model.nativeAd = null
        AdsConfig.isAdClicked = false
        AdMobAppOpenAdHelper.isResumeAdSkipped = true
        // The listener gets onAdClosed one second after the click, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            model.listener?.onAdClosed()
        }, 1000L)
    }

    /**
     * Called when an impression is logged for a native ad.
     *
     * @param ad native ad for which the impression is logged.
     */
    override fun onLoggingImpression(ad: Ad) {}

    /**
     * Called when native ad media is cached and is ready to be shown.
     *
     * @param ad a native ad for which media is downloaded.
     */
    override fun onMediaDownloaded(ad: Ad) {}
}
