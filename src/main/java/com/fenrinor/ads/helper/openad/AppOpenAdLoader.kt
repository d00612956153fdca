/*
 * Receives the result of one AdMob app-open load for the holder at the given index. Either way the
 * holder's loading flag is cleared. On success the ad gets a full-screen callback bound to the
 * same index and holder, is stored, and goes to the listener. On failure the holder is emptied and
 * the listener gets onAdFailed.
 */
package com.fenrinor.ads.helper.openad

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import android.util.Log

class AppOpenAdLoader(val index: Int, val adHolder: AdMobAppOpenAdModel) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        adHolder.isAdLoadingRunning = false
        // The callback is attached before the ad is stored, so any later show of the stored ad
        // reports back into this holder.
        appOpenAd.fullScreenContentCallback = AppOpenAdFullScreenCallback(index, adHolder)
        Log.d(AdMobAppOpenAdHelper.TAG, "loadNewAd: onAdLoaded: Index -> " + index)
        adHolder.appOpenAd = appOpenAd
        adHolder.listener?.onAdLoaded(ad = appOpenAd)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i(
            AdMobAppOpenAdHelper.TAG,
            "loadNewAd: onAdFailedToLoad: Index -> ".plus(index)
                .plus("\nAd failed to load -> \nresponseInfo::").plus(adError.responseInfo)
                .plus("\nErrorCode::").plus(adError.code)
                .plus("\nErrorMessage::").plus(adError.message)
        )
        adHolder.isAdLoadingRunning = false
        adHolder.appOpenAd = null

        adHolder.listener?.onAdFailed()
    }
}
