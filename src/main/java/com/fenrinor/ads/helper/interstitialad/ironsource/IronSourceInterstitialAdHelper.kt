/*
 * Wraps the IronSource interstitial SDK in one shared object. loadAd installs a listener and
 * requests an ad, and showInterstitialAd shows a ready ad and reports the result to the caller's
 * (Boolean) callback. Both entry points give up and report failure when ads are disabled in
 * AdsConfig or the network state is not true. The listener and AdClosedCallback share the
 * adShowSucceeded and isAdShowing flags and AdsConfig.isInterstitialShowing. Every close or show
 * failure reloads an ad with the last stored onAdLoaded callback, and the listener exists only
 * after loadAd has run.
 */
package com.fenrinor.ads.helper.interstitialad.ironsource

import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

object IronSourceInterstitialAdHelper {
    private val TAG = "AdsHelper_" + IronSourceInterstitialAdHelper::class.java.simpleName

    var isAdShowing = false
    /**
     * Set only by onInterstitialAdShowSucceeded and cleared before each show and after each close
     * report, so the close callback gets true only when an ad actually displayed.
     */
    private var adShowSucceeded = false


    var closeCallback: AdClosedCallback? = null

    /**
     * Holds one show request's callback. On close it reports adShowSucceeded and resets it, but
     * only while ads are enabled, and then it always asks for the next ad, reusing the stored
     * onAdLoaded with an empty failure handler.
     */
    class AdClosedCallback(val callback: (Boolean) -> Unit) {
        fun onAdClosed() {
            if (AdsConfig.isAdsEnabled) {
                callback.invoke(adShowSucceeded)
                adShowSucceeded = false
            }
            Log.d(TAG, "showInterstitialAd: onAdClosed: Load New Ad")
            loadAd(onAdLoaded) { }
        }
    }


    /**
     * Lets through only the first ready event per load request; it is reset at each loadAd call.
     */
    var isReadyHandled = false

    private var onAdLoaded: () -> Unit = {}

    fun loadAd(
        onAdLoaded: () -> Unit,
        onAdFailed: () -> Unit,
    ) {
        if (!AdsConfig.isAdsEnabled || RemoteConfigHolder.networkState.value != true) {
            onAdFailed.invoke()
            return
        }
        // Loading is skipped when both show counters are zero or negative; when the remote model
        // is missing, a default FirebaseDataModel is used instead.
        if ((RemoteConfigHolder.firebaseDataModel.value
                ?: FirebaseDataModel()).ironSourceInterstitialAdShowCounter <= 0 && (RemoteConfigHolder.firebaseDataModel.value
                ?: FirebaseDataModel()).backIronSourceInterstitialAdShowCounter <= 0
        )
            return onAdFailed.invoke()
        this.onAdLoaded = onAdLoaded
        isReadyHandled = false
        // Each call replaces the SDK's single listener, so only the callbacks from the latest
        // loadAd stay wired.
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                Log.i(TAG, "onInterstitialAdReady: ")
                if (!isReadyHandled) {
                    isReadyHandled = true
                    onAdLoaded.invoke()
                    // The stored callback also runs when it is a different lambda from the one
                    // passed to this call.
                    if (onAdLoaded != this@IronSourceInterstitialAdHelper.onAdLoaded) {
                        this@IronSourceInterstitialAdHelper.onAdLoaded.invoke()
                    }
                }
            }

            override fun onInterstitialAdLoadFailed(adError: IronSourceError) {
                Log.i(
                    TAG, """loadAd: onInterstitialAdLoadFailed: 
Ad failed to load -> 
ErrorCode::${adError.errorCode}
ErrorMessage::${adError.errorMessage}"""
                )
                onAdFailed.invoke()

            }

            override fun onInterstitialAdOpened() {
                Log.i(TAG, "onInterstitialAdOpened: ")
            }

            override fun onInterstitialAdShowSucceeded() {
                Log.i(TAG, "onInterstitialAdShowSucceeded: ")
                AdsConfig.isInterstitialShowing = true
                adShowSucceeded = true
            }

            override fun onInterstitialAdShowFailed(adError: IronSourceError) {
                Log.i(
                    TAG, """loadAd: onInterstitialAdShowFailed: 
Ad failed to load -> 
ErrorCode::${adError.errorCode}
ErrorMessage::${adError.errorMessage}"""
                )
                AdsConfig.isInterstitialShowing = false
                isAdShowing = false
                // A failed show is reported like a close, so the caller gets adShowSucceeded
                // (false unless a show-succeeded event came first) and a reload starts.
                closeCallback?.onAdClosed()
            }

            override fun onInterstitialAdClicked() {
                Log.i(TAG, "onInterstitialAdClicked: ")

            }

            override fun onInterstitialAdClosed() {

                Log.i(TAG, "onInterstitialAdClosed: ")
                AdsConfig.isInterstitialShowing = false
                isAdShowing = false
                closeCallback?.onAdClosed()

            }
        })
        IronSource.loadInterstitial()
    }

    fun showInterstitialAd(
        callback: (Boolean) -> Unit
    ) {
        if (AdsConfig.isAdsEnabled && RemoteConfigHolder.networkState.value == true) {
            // Stored before the ready check so the listener's close or fail events reach this
            // request's callback.
            closeCallback = AdClosedCallback(callback)
            if (!isAdShowing && !AdsConfig.isInterstitialShowing) {
                if (IronSource.isInterstitialReady() && !AdsConfig.isInterstitialShowing) {
                    adShowSucceeded = false
                    AdsConfig.isInterstitialShowing = true
                    IronSource.showInterstitial()
                    Log.d(TAG, "showInterstitialAd: Show Interstitial")
                    isAdShowing = true
                }
            }

        } else return callback.invoke(false)
        // Reached when nothing was shown, for example because no ad was ready; the close path then
        // reports adShowSucceeded at once and starts a new load.
        if (isAdShowing.not()) {
            closeCallback?.let { it.onAdClosed(); } ?: callback.invoke(false)
        }
    }


}
