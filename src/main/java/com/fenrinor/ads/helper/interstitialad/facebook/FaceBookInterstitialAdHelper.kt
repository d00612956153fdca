/*
 * Loads and shows Facebook interstitials for the slots in AdsConfig.fbInterstitialAds, gated by
 * the ads switch, the network state and the remote show counters. loadAd picks a slot, gives its
 * holder a FacebookLoadListener carrying the caller's lambdas, and starts a request whose
 * FacebookInterstitialListener keeps the holder's state and forwards each event to that listener.
 * A dismissal passes from FacebookInterstitialListener through the holder's listener to
 * adListener, where AdClosedListener reports the result and starts the next load. The state here
 * is global, so a newer call replaces what an older one stored.
 */
package com.fenrinor.ads.helper.interstitialad.facebook

import android.app.Activity
import android.content.Context
import android.util.Log
import callback.AdLoadCallback
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import logging.AdLogger

/**
 * Facebook interstitials over AdsConfig.fbInterstitialAds, in the same way as the AdMob helper:
 * one id is requested per loadAd call and a failure moves on to the next id; showing takes the
 * first loaded slot.
 */
object FaceBookInterstitialAdHelper {

    val LOG_TAG = "AdsHelper_" + FaceBookInterstitialAdHelper::class.java.simpleName

    /** Close handler of the current show. */
    var adListener: AdLoadCallback<InterstitialAd>? = null
    var isAdShowing = false
    /**
     * Set only when the SDK reports the ad displayed, so AdClosedListener reports true just for
     * ads the user saw.
     */
    var adShownResult = false

    /** The load result of this load cycle has been reported. */
    var isLoadReported = false

    /** An ad already held has been reported in this load cycle. */
    var isHeldAdReported = false
    /**
     * -1 makes the next loadAd start at slot 0; a success, a held ad and the last slot failing all
     * reset it.
     */
    var adIdPosition = -1
    var onAdLoadedCallback: () -> Unit = {}

    fun loadAd(context: Context, onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {
        val firebaseDataModel = RemoteConfigHolder.firebaseDataModel.value ?: FirebaseDataModel()
        // When firebaseDataModel holds no value yet, the defaults give both counters 0, so every
        // load fails here; one counter above 0 is enough, e.g. 0 and 3 pass.
        if (!AdsConfig.isAdsEnabled || RemoteConfigHolder.networkState.value != true
            || (firebaseDataModel.fbInterstitialAdShowCounter <= 0 && firebaseDataModel.backFbInterstitialAdShowCounter <= 0)
            || AdsConfig.fbInterstitialAds.isEmpty()
        ) {
            onAdFailed()
            return
        }
        onAdLoadedCallback = onAdLoaded
        isLoadReported = false
        isHeldAdReported = false

        // An ad already held is reported once per load cycle instead of requesting another.
        if (AdsConfig.fbInterstitialAds.any { it.interstitialAd != null }) {
            isHeldAdReported = true
            adIdPosition = -1
            onAdLoaded()
            return
        }

        // Walk over 3 ids: -1 gives 0, 0 gives 1, 1 gives 2, and 2 wraps to 0.
        adIdPosition = if (adIdPosition == -1 || adIdPosition + 1 >= AdsConfig.fbInterstitialAds.size) 0 else adIdPosition + 1
        val index = adIdPosition
        val holder = AdsConfig.fbInterstitialAds[index]
        Log.i(LOG_TAG, "loadAd: AdIdPosition -> $index")
        // A request already running here returns without calling back; since onAdLoadedCallback
        // now holds this call's lambda, FacebookLoadListener runs it too when that request loads.
        if (holder.isAdLoadingRunning) return

        // Next id, or give up after the last one.
        val onFailed = {
            if (adIdPosition + 1 < AdsConfig.fbInterstitialAds.size) {
                // The retry keeps this call's onAdFailed but passes the newest loaded lambda; e.g.
                // ids A and B: A fails at 0, so B is tried; B fails at 1, so the walk resets and
                // onAdFailed runs once.
                loadAd(context, onAdLoadedCallback, onAdFailed)
            } else {
                adIdPosition = -1
                onAdFailed()
            }
        }
        holder.listener = FacebookLoadListener(index, onAdLoaded, onFailed)
        Log.d(LOG_TAG, "loadNewAd: Index -> $index\nAdsID -> ${holder.adsID}")
        holder.isAdLoadingRunning = true
        val interstitialAd = InterstitialAd(context, holder.adsID)
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(FacebookInterstitialListener(index, holder, interstitialAd))
                .build()
        )
    }

    /**
     * Shows the first loaded slot. callback gets true once a shown ad is dismissed, or false at
     * once when nothing is shown.
     */
    fun showInterstitialAd(activity: Activity, callback: (Boolean) -> Unit) {
        var shown = false
        if (AdsConfig.isAdsEnabled && RemoteConfigHolder.networkState.value == true && !isAdShowing && !AdsConfig.isInterstitialShowing) {
            // An invalidated ad stays in its holder and is passed over, so a later loaded slot can
            // be shown instead.
            val holder = AdsConfig.fbInterstitialAds.find { it.interstitialAd?.isAdLoaded == true && it.interstitialAd?.isAdInvalidated == false }
            if (holder != null) {
                adListener = AdClosedListener(activity, callback)
                adShownResult = false
                AdsConfig.isInterstitialShowing = true
                // The shared flag is raised before show() and then set to its result, so a refused
                // show frees it again and ends in callback(false).
                shown = holder.interstitialAd?.show() == true
                isAdShowing = shown
                AdsConfig.isInterstitialShowing = shown
                Log.d(LOG_TAG, "showInterstitialAd: Index -> ${AdsConfig.fbInterstitialAds.indexOf(holder)} shown -> $shown")
            }
        }
        if (!shown) {
            callback(false)
        }
    }

    private class FacebookLoadListener(
        val adIndex: Int,
        val loadedCallback: () -> Unit,
        val failedCallback: () -> Unit,
    ) : AdLoadCallback<InterstitialAd> {
        override fun onAdLoaded(ad: InterstitialAd) {
            adIdPosition = -1
            AdLogger.appendAndLog(StringBuilder("requestWithIndex: onInterstitialAdLoaded: Index -> "), adIndex, LOG_TAG)
            if (!isLoadReported) {
                isLoadReported = true
                loadedCallback.invoke()
                // Lambdas compare by reference: if a newer loadAd stored another lambda it runs as
                // well, while the same lambda runs only once.
                if (loadedCallback != onAdLoadedCallback) {
                    onAdLoadedCallback.invoke()
                }
            }
        }

        override fun onAdClosed() {
            adListener?.onAdClosed()
        }

        override fun onAdFailed() {
            failedCallback.invoke()
        }
    }

    private class FacebookInterstitialListener(
        val adIndex: Int,
        val holder: FacebookInterstitialHolder,
        val interstitialAd: InterstitialAd,
    ) : InterstitialAdListener {
        override fun onAdLoaded(ad: Ad) {
            // The slot is freed and filled before the listener runs, so a callback that loads or
            // shows again already sees it ready.
            holder.isAdLoadingRunning = false
            holder.interstitialAd = interstitialAd
            holder.listener?.onAdLoaded(interstitialAd)
        }

        override fun onError(ad: Ad, adError: AdError) {
            Log.i(LOG_TAG, "loadNewAd: onError: Index -> $adIndex\nErrorCode::${adError.errorCode}\nErrorMessage::${adError.errorMessage}")
            holder.isAdLoadingRunning = false
            interstitialAd.destroy()
            holder.interstitialAd = null
            holder.listener?.onAdFailed()
        }

        override fun onInterstitialDisplayed(ad: Ad) {
            AdLogger.appendAndLog(StringBuilder("loadNewAd: onInterstitialDisplayed: Index -> "), adIndex, LOG_TAG)
            AdsConfig.isInterstitialShowing = true
            adShownResult = true
        }

        override fun onInterstitialDismissed(ad: Ad) {
            AdLogger.appendAndLog(StringBuilder("loadNewAd: onInterstitialDismissed: Index -> "), adIndex, LOG_TAG)
            // A shown ad is used up: it is destroyed and the slot loads again before the next show.
            interstitialAd.destroy()
            holder.interstitialAd = null
            AdsConfig.isInterstitialShowing = false
            isAdShowing = false
            holder.listener?.onAdClosed()
        }

        override fun onAdClicked(ad: Ad) {}

        override fun onLoggingImpression(ad: Ad) {}
    }

    /** Hands the show result to the caller, then loads the next ad. */
    private class AdClosedListener(
        val activity: Activity,
        val callback: (Boolean) -> Unit,
    ) : AdLoadCallback<InterstitialAd> {
        override fun onAdClosed() {
            callback.invoke(adShownResult)
            adShownResult = false
            Log.d(LOG_TAG, "showInterstitialAd: onAdClosed: Load New Ad")
            // The empty failure lambda makes a failed reload silent; a success still reaches the
            // stored onAdLoadedCallback.
            loadAd(activity, onAdLoadedCallback) {}
        }
    }
}
