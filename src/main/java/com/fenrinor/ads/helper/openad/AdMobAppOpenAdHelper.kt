/*
 * Keeps AdMob app-open ads in AdsConfig.admobAppOpenAds loaded and shows one on demand. loadAd
 * walks the ids with adIdPosition, attaches an AdMobAppOpenAdLoadListener per request and hands
 * the SDK result to AppOpenAdLoader. showAdIfAvailable installs closedListener, which reports the
 * dismissal and then loads again. No show starts while AdsConfig.isInterstitialShowing is set, a
 * flag the Facebook interstitial helper raises while its ad is up.
 */
package com.fenrinor.ads.helper.openad

import android.app.Activity
import android.content.Context
import android.util.Log
import callback.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

/**
 * AdMob app-open ads over AdsConfig.admobAppOpenAds: one id is requested per loadAd call and a
 * failure moves on to the next id; showing takes the first loaded slot.
 */
object AdMobAppOpenAdHelper {
    val TAG = "AdsHelper_" + AdMobAppOpenAdHelper::class.java.simpleName

    /** Close handler of the current show. */
    var closedListener: AdLoadCallback<AppOpenAd>? = null
    var isAdShowing = false

    /** An ad already held has been reported to the caller in this load cycle. */
    var isHeldAdReported = false

    /** The load callback of this load cycle has been delivered. */
    var isCallbackHandled = false
    var adIdPosition = -1

    /** The onAdLoaded of the latest loadAd call. */
    var defaultOnLoaded: () -> Unit = {}

    /**
     * Skips the next app-open ad: set before the app leaves for another app or a system dialog,
     * cleared by the resume that follows.
     */
    var isResumeAdSkipped = false

    fun isAdAvailable(): Boolean = AdsConfig.admobAppOpenAds.any { it.appOpenAd != null }

    /**
     * The empty default lets closedListener reload with just a context.
     */
    fun loadAd(context: Context, onAdLoaded: () -> Unit = {}) {
        // Gated calls return with no callback at all, unlike the Facebook helper, which reports
        // failure, so a caller must not wait on onAdLoaded.
        if (!AdsConfig.isAdsEnabled || RemoteConfigHolder.networkState.value != true || !AdsConfig.adMobEnabled || AdsConfig.admobAppOpenAds.isEmpty()) {
            return
        }
        defaultOnLoaded = onAdLoaded
        isCallbackHandled = false
        isHeldAdReported = false

        if (isAdAvailable()) {
            isHeldAdReported = true
            adIdPosition = -1
            onAdLoaded()
            return
        }

        // With 3 ids: -1 to 0, 0 to 1, 1 to 2, and 2 back to 0.
        adIdPosition = if (adIdPosition == -1 || adIdPosition + 1 >= AdsConfig.admobAppOpenAds.size) 0 else adIdPosition + 1
        val index = adIdPosition
        val slot = AdsConfig.admobAppOpenAds[index]
        Log.i(TAG, "loadAd: AdIdPosition -> $index")
        // A request already running for this slot ends the call silently.
        if (slot.isAdLoadingRunning) return

        // Next id, or stop after the last one.
        val next = {
            if (adIdPosition + 1 < AdsConfig.admobAppOpenAds.size) {
                loadAd(context, defaultOnLoaded)
            } else {
                // After the last id fails, only the walk resets and no caller is told of the
                // failure.
                adIdPosition = -1
            }
        }
        slot.listener = AdMobAppOpenAdLoadListener(index, onAdLoaded, next)
        Log.d(TAG, "loadNewAd: Index -> $index\nAdsID -> ${slot.adsID}")
        slot.isAdLoadingRunning = true
        AppOpenAd.load(context, slot.adsID, AdRequest.Builder().build(), AppOpenAdLoader(index, slot))
    }

    /**
     * Shows the first loaded app-open ad; onAdClosed runs when it is dismissed, or at once when
     * nothing can be shown.
     */
    fun showAdIfAvailable(onAdClosed: () -> Unit, activity: Activity) {
        val slot = AdsConfig.admobAppOpenAds.firstOrNull { it.appOpenAd != null }
        // The caller goes on at once when another ad is on screen or nothing is loaded, so
        // onAdClosed also means proceed.
        if (isAdShowing || AdsConfig.isInterstitialShowing || slot == null) {
            onAdClosed.invoke()
            return
        }
        closedListener = object : AdLoadCallback<AppOpenAd> {
            override fun onAdClosed() {
                onAdClosed.invoke()
                // Reloads with the show's activity as context and an empty load callback.
                loadAd(activity)
            }
        }
        Log.d(TAG, "showAdIfAvailable: Index -> ${AdsConfig.admobAppOpenAds.indexOf(slot)}")
        slot.appOpenAd?.show(activity)
    }
}
