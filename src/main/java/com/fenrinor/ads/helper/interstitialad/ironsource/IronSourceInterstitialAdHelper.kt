package com.fenrinor.ads.helper.interstitialad.ironsource

import com.google.android.gms.internal.ads.zh
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

object IronSourceInterstitialAdHelper {
    private val TAG = "AdsHelper_" + IronSourceInterstitialAdHelper::class.java.simpleName

    private var isAdShowing = false
    private var adShowSucceeded = false


    private var closeCallback: AdClosedCallback? = null

    /**
     * Wraps the caller's callback so that a close, or a show that never happened, reports the
     * outcome and then starts the next load.
     */
    private class AdClosedCallback(val callback: (Boolean) -> Unit) {
        fun onAdClosed() {
            // The result is reported only once config is loaded. The reload below runs either way,
            // using the stored onAdLoaded.
            if (AdsConfig.configLoaded) {
                callback.invoke(adShowSucceeded)
                adShowSucceeded = false
            }
            zh.m(TAG, "showInterstitialAd: onAdClosed: Load New Ad")
            loadAd(onAdLoaded) { }
        }
    }


    private var isReadyHandled = false

    private var onAdLoaded: () -> Unit = {}

    fun loadAd(
        onAdLoaded: () -> Unit,
        onAdFailed: () -> Unit,
    ) {
        // Both the build flag and the remote flag must be on. Otherwise the caller hears of the
        // failure at once and nothing is loaded.
        if (!AdsConfig.adsEnabled || RemoteConfigHolder.adsEnabledData.value != true) {
            onAdFailed.invoke()
            return
        }
        // A load is skipped only when both show counters are zero or below. A missing remote model
        // falls back to the defaults.
        if ((RemoteConfigHolder.firebaseData.value
                ?: FirebaseDataModel()).ironSourceInterstitialAdShowCounter <= 0 && (RemoteConfigHolder.firebaseData.value
                ?: FirebaseDataModel()).backIronSourceInterstitialAdShowCounter <= 0
        )
            return onAdFailed.invoke()
        this.onAdLoaded = onAdLoaded
        // Each load installs a fresh listener, and this flag makes only the first ready event
        // count for it.
        isReadyHandled = false
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                zh.l(TAG, "onInterstitialAdReady: ")
                if (!isReadyHandled) {
                    isReadyHandled = true
                    onAdLoaded.invoke()
                    // The stored callback also runs when it differs from this load's own, so the
                    // same callback is not called twice.
                    if (onAdLoaded != this@IronSourceInterstitialAdHelper.onAdLoaded) {
                        this@IronSourceInterstitialAdHelper.onAdLoaded.invoke()
                    }
                }
            }

            override fun onInterstitialAdLoadFailed(adError: IronSourceError) {
                zh.l(
                    TAG, """loadAd: onInterstitialAdLoadFailed: 
Ad failed to load -> 
ErrorCode::${adError.errorCode}
ErrorMessage::${adError.errorMessage}"""
                )
                onAdFailed.invoke()

            }

            override fun onInterstitialAdOpened() {
                zh.l(TAG, "onInterstitialAdOpened: ")
            }

            override fun onInterstitialAdShowSucceeded() {
                zh.l(TAG, "onInterstitialAdShowSucceeded: ")
                AdsConfig.adShowing = true
                adShowSucceeded = true
            }

            override fun onInterstitialAdShowFailed(adError: IronSourceError) {
                zh.l(
                    TAG, """loadAd: onInterstitialAdShowFailed: 
Ad failed to load -> 
ErrorCode::${adError.errorCode}
ErrorMessage::${adError.errorMessage}"""
                )
            }

            override fun onInterstitialAdClicked() {
                zh.l(TAG, "onInterstitialAdClicked: ")

            }

            override fun onInterstitialAdClosed() {

                zh.l(TAG, "onInterstitialAdClosed: ")
                AdsConfig.adShowing = false
                isAdShowing = false
                closeCallback?.onAdClosed()

            }
        })
        IronSource.loadInterstitial()
    }

    fun showInterstitialAd(
        callback: (Boolean) -> Unit
    ) {
        if (AdsConfig.adsEnabled && RemoteConfigHolder.adsEnabledData.value == true) {
            closeCallback = AdClosedCallback(callback)
            if (!isAdShowing && !AdsConfig.adShowing) {
                if (IronSource.isInterstitialReady() && !AdsConfig.adShowing) {
                    // This is cleared before showing, so the close reports only this show.
                    adShowSucceeded = false
                    AdsConfig.adShowing = true
                    IronSource.showInterstitial()
                    zh.m(TAG, "showInterstitialAd: Show Interstitial")
                    isAdShowing = true
                }
            }

        }
        // When nothing was shown, the callback is answered at once through onAdClosed, which also
        // starts a reload.
        if (isAdShowing.not()) {
            closeCallback?.let { it.onAdClosed(); } ?: callback.invoke(false)
        }
    }


}
