/*
 * Handles the outcome of one indexed app-open ad request and reports it through shared state on
 * AdMobAppOpenAdHelper. A load resets adIdPosition to -1 and logs the index. It fires callbacks
 * only while isCallbackHandled is false, so later loads stay silent until that flag is cleared.
 * Close and failure events are forwarded to the helper's closedListener and to onFailed.
 */
package com.fenrinor.ads.helper.openad

import callback.AdLoadCallback
import logging.AdLogger
import com.google.android.gms.ads.appopen.AppOpenAd

class AdMobAppOpenAdLoadListener(
    val index: Int,
    val onLoaded: () -> Unit,
    val onFailed: () -> Unit,
) : AdLoadCallback<AppOpenAd> {

    override fun onAdLoaded(ad: AppOpenAd) {
        AdMobAppOpenAdHelper.adIdPosition = -1
        AdLogger.appendAndLog(
            StringBuilder("requestWithIndex: onAppOpenAdLoaded: Index -> "),
            index,
            AdMobAppOpenAdHelper.TAG
        )

        // Only the first successful load notifies the callbacks
        if (!AdMobAppOpenAdHelper.isCallbackHandled) {
            AdMobAppOpenAdHelper.isCallbackHandled = true
            onLoaded.invoke()
            // The default callback runs too, but only when it is not the lambda just invoked, so
            // it never runs twice for one load.
            if (onLoaded != AdMobAppOpenAdHelper.defaultOnLoaded)
                AdMobAppOpenAdHelper.defaultOnLoaded.invoke()
        }

    }

    override fun onAdClosed() {
        AdMobAppOpenAdHelper.closedListener?.onAdClosed()
    }

    override fun onAdFailed() {
        onFailed.invoke()
    }
}
