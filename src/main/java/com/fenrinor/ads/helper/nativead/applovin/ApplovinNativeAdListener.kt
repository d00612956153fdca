/*
 * Turns the Applovin events for one model slot into calls on that model's AdLoadCallback. A load
 * or a failure clears the model's loading flag and then replaces or drops the stored ad. A click
 * or an expiry destroys the stored ad, reports a close and asks the same loader for a new ad;
 * after a click this happens one second later.
 */
package com.fenrinor.ads.helper.nativead.applovin

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import android.util.Log
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper
import com.fenrinor.ads.helper.utils.AdsConfig

class ApplovinNativeAdListener(
    val model: ApplovinNativeAdModel,
    val helper: ApplovinNativeAdHelper,
    val index: Int,
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(view: MaxNativeAdView?, nativeAd: MaxAd) {
        super.onNativeAdLoaded(view, nativeAd)
        model.isAdLoadingRunning = false
        Log.d(helper.tag, "loadNewAd: onAdLoaded: Index -> $index")

        // Release the previously loaded ad before keeping the new one
        model.nativeAd?.let { model.nativeAdLoader?.destroy(it) }

        model.nativeAd = nativeAd
        // The force-unwrap requires the model's nativeAdLoader to be set before any load can
        // complete through this listener.
        model.listener?.onAdReady(model.nativeAdLoader!!, nativeAd)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, adError: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, adError)
        model.isAdLoadingRunning = false
        Log.i(
            helper.tag,
            "loadNewAd: onAdFailedToLoad: Index -> $index\nAd failed to load -> \nErrorCode::${adError.code}\nErrorMessage::${adError.message}"
        )
        model.nativeAd = null
        model.listener?.onLoadFailed()
    }

    override fun onNativeAdClicked(nativeAd: MaxAd) {
        super.onNativeAdClicked(nativeAd)
        Log.d(helper.tag, "loadNewAd: onAdClicked: Index -> $index")
        // The showing flag is set here and cleared a few lines later, so it reads false once this
        // method returns, while the resume-skip flag stays true.
        AdsConfig.isAnyAdShowing = true
        AdMobAppOpenAdHelper.isResumeAdSkipped = true
        // Destroyed through its loader before the model drops it, as the next load can't reach it.
        model.nativeAd?.let { model.nativeAdLoader?.destroy(it) }
        model.nativeAd = null
        AdsConfig.isAnyAdShowing = false
        AdMobAppOpenAdHelper.isResumeAdSkipped = true

        // Notify and load a fresh ad shortly after the click
        Handler(Looper.getMainLooper()).postDelayed({
            // The close is reported before the reload starts, so it reaches the listener ahead of
            // any ready event from the new load.
            model.listener?.onAdClosed()
            model.nativeAdLoader?.loadAd()
        }, 1000)
    }

    override fun onNativeAdExpired(nativeAd: MaxAd) {
        super.onNativeAdExpired(nativeAd)
        Log.d(helper.tag, "loadNewAd: onAdExpired: Index -> $index")
        model.nativeAd?.let { model.nativeAdLoader?.destroy(it) }
        model.nativeAd = null
        AdsConfig.isAnyAdShowing = false
        model.listener?.onAdClosed()
        model.nativeAdLoader?.loadAd()
    }
}
