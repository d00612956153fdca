/*
 * Requests and shows the splash ad as chosen by remote config, and uses a default
 * FirebaseDataModel when no config has arrived. loadSplashAd preloads an app-open ad when that ad
 * type is enabled, and an interstitial when the splash type is INTERSTITIAL. showAd chooses a
 * display path from the same config. It passes false to onAdClosed itself whenever config rules an
 * ad out.
 */
package com.fenrinor.ads.helper.splash

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.ACTVidSplash
import android.util.Log
import com.fenrinor.ads.helper.AdsApplication
import com.fenrinor.ads.helper.interstitialad.InterstitialAdHelper
import com.fenrinor.ads.helper.model.AdHostType
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.model.SplashAdType
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

object SplashAd {
    val TAG = "AdsHelper_${SplashAd::class.java.simpleName}"

    fun loadSplashAd(context: AdsApplication) {
        // A null network state counts as offline; only an explicit true lets the requests start.
        if (RemoteConfigHolder.networkState.value != true) return

        if (AdsConfig.isAppOpenAdEnabled) {
            Log.i(TAG, "loadSplashAd: Request AppOpenAd")
            AdMobAppOpenAdHelper.loadAd(context) {
                Log.i(TAG, "loadSplashAd: AppOpenAd Loaded")
            }
        }

        // This check does not depend on the app-open request above, so both ad types can be
        // requested at once.
        if ((RemoteConfigHolder.firebaseDataModel.value
                ?: FirebaseDataModel()).splashAdType == SplashAdType.INTERSTITIAL
        ) {
            Log.i(TAG, "loadSplashAd: Request InterstitialAd")

            InterstitialAdHelper.startLoadingAd(
                context = context,
                adHostType = (RemoteConfigHolder.firebaseDataModel.value
                    ?: FirebaseDataModel()).splashAdHostType
            ) {
                Log.i(TAG, "loadSplashAd: InterstitialAd Loaded")
            }
        }
    }

    fun showAd(splash: ACTVidSplash, onAdClosed: (Boolean) -> Unit) {
        val adHostType = (RemoteConfigHolder.firebaseDataModel.value
            ?: FirebaseDataModel()).splashAdHostType
        // A NONE host type skips the ad even when splashAdType names one.
        if (adHostType == AdHostType.NONE) return onAdClosed.invoke(false)

        when ((RemoteConfigHolder.firebaseDataModel.value
            ?: FirebaseDataModel()).splashAdType) {
            SplashAdType.NONE -> onAdClosed.invoke(false)
            SplashAdType.APP_OPEN -> {
                if (!AdsConfig.isAppOpenAdEnabled) return onAdClosed.invoke(false)
                // This path reports true only when the helper invokes the lambda passed to it.
                AdMobAppOpenAdHelper.showAdIfAvailable({ onAdClosed.invoke(true) }, splash)
            }

            SplashAdType.INTERSTITIAL -> {
                InterstitialAdHelper.startShowingAd(
                    activity = splash,
                    isBackAds = false,
                    isFromSplash = true,
                    adHostType = adHostType
                ) {
                    // The interstitial helper's flag is passed through unchanged.
                    onAdClosed.invoke(it)
                }
            }

        }
    }
}
