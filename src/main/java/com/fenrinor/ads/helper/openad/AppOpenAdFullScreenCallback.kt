/*
 * Reacts to the full-screen events of one loaded AdMob app-open ad and keeps the shared showing
 * flags and the holder in step. Showing sets both the interstitial and app-open showing flags.
 * Dismissal clears them, empties the holder and tells the listener the ad closed.
 */
package com.fenrinor.ads.helper.openad

import logging.AdLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import android.util.Log
import com.fenrinor.ads.helper.utils.AdsConfig

class AppOpenAdFullScreenCallback (val index: Int, val adHolder: AdMobAppOpenAdModel): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdLogger.appendAndLog(StringBuilder("loadNewAd: onAdDismissedFullScreenContent: Index -> "), index, AdMobAppOpenAdHelper.TAG)
        // A dismissed ad cannot be shown again, so it is detached and dropped from the holder.
        adHolder.appOpenAd?.fullScreenContentCallback = null
        adHolder.appOpenAd = null
        // The flags are cleared before the listener runs, so code reached from onAdClosed sees no
        // ad on screen.
        AdsConfig.isInterstitialShowing = false
        AdMobAppOpenAdHelper.isAdShowing = false
        adHolder.listener?.onAdClosed()
    }

    /**
     * Logs and answers the listener, so a caller waiting for the close (the splash) goes on; the
     * holder and flags are left untouched.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        Log.i(
            AdMobAppOpenAdHelper.TAG,
            "loadNewAd: onAdFailedToShowFullScreenContent: Index -> ".plus(index)
                .plus("\nErrorMessage::").plus(adError.message)
                .plus("\nErrorCode::").plus(adError.code))
        adHolder.listener?.onAdClosed()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdLogger.appendAndLog(StringBuilder("loadNewAd: onAdShowedFullScreenContent: Index -> "), index, AdMobAppOpenAdHelper.TAG)
        // Both flags are set, so code that checks isInterstitialShowing also treats the app-open
        // ad as on screen.
        AdsConfig.isInterstitialShowing = true
        AdMobAppOpenAdHelper.isAdShowing = true
    }
}
