package com.fenrinor.ads.helper.nativead.facebook

import android.os.Handler
import android.os.Looper
import logging.AdLogger
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import android.util.Log
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper
import com.fenrinor.ads.helper.utils.AdsConfig

class FaceBookNativeBannerAdListener(private val model: FacebookNativeBannerAdModel, private val helper: FaceBookNativeBannerAdHelper, private val index: Int, private val ad: NativeBannerAd) : NativeAdListener {
    /**
     * Called when a native ad is loaded successfully and ready to render.
     *
     * @param ad is able to be rendered as soon as this callback is triggered
     */
    override fun onAdLoaded(ad: Ad) {
        // The helper's next loadAd starts again from the first ad id.
        helper.mAdIdPosition = -1
        // The helper starts a new request for this model only while this flag is false.
        model.isAdLoadingRunning = false
        AdLogger.appendAndLog(StringBuilder("loadNewAd: onAdLoaded: Index -> "), index, helper.logTag)
        // Stored before notifying. On later calls the helper delivers a held ad instead of
        // requesting a new one.
        model.nativeBannerAd = this.ad
        model.listener?.onAdLoadSuccess(this.ad)
    }

    /**
     * Called when a native ad fails to load.
     *
     * @param ad     native ad for which load failed.
     * @param adError Error that occurred while loading native ad
     */
    override fun onError(ad: Ad, adError: AdError) {
        // Cleared on failure too, or the helper would never request with this model again.
        model.isAdLoadingRunning = false
        Log.i(helper.logTag, "loadNewAd: onAdFailedToLoad: Index -> $index\nAd failed to load -> \nErrorCode::${adError.errorCode}\nErrorMessage::${adError.errorMessage}")
        model.nativeBannerAd = null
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
        // Dropping the ad lets the helper's next call request a fresh one.
        model.nativeBannerAd = null
        AdsConfig.isAdClicked = false
        AdMobAppOpenAdHelper.isResumeAdSkipped = true
        // The callback gets onAdClosed one second after the click, on the main thread.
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
