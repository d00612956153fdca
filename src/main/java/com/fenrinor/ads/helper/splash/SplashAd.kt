package com.fenrinor.ads.helper.splash

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.ACTVidSplash
import com.google.android.gms.internal.ads.zh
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

    fun loadSplashAd(fContext: AdsApplication) {
        val remoteConfigHolder = RemoteConfigHolder
        // Only an explicit true proceeds; a null value skips all splash loading.
        if (remoteConfigHolder.splashAdEnabled.value != true) return

        // Requested whatever splashAdType is, so both ad kinds may load together.
        if (AdsConfig.isAppOpenAdEnabled) {
            zh.l(TAG, "loadSplashAd: Request AppOpenAd")
            AdMobAppOpenAdHelper.loadAd(fContext) {
                zh.l(TAG, "loadSplashAd: AppOpenAd Loaded")
            }
        }

        // A null model falls back to FirebaseDataModel defaults.
        if ((remoteConfigHolder.firebaseDataModel.value
                ?: FirebaseDataModel()).splashAdType == SplashAdType.INTERSTITIAL
        ) {
            zh.l(TAG, "loadSplashAd: Request InterstitialAd")

            InterstitialAdHelper.startLoadingAd(
                context = fContext,
                adHostType = (remoteConfigHolder.firebaseDataModel.value
                    ?: FirebaseDataModel()).splashAdHostType
            ) {
                zh.l(TAG, "loadSplashAd: InterstitialAd Loaded")
            }
        }
    }

    fun showAd(splash: ACTVidSplash, onAdClosed: (Boolean) -> Unit) {
        val adHostType = (RemoteConfigHolder.firebaseDataModel.value
            ?: FirebaseDataModel()).splashAdHostType
        // Host NONE ends the splash at once, reporting false.
        if (adHostType == AdHostType.NONE) return onAdClosed.invoke(false)

        when ((RemoteConfigHolder.firebaseDataModel.value
            ?: FirebaseDataModel()).splashAdType) {
            SplashAdType.NONE -> onAdClosed.invoke(false)
            SplashAdType.APP_OPEN -> {
                if (!AdsConfig.isAppOpenAdEnabled) return onAdClosed.invoke(false)
                // The close callback always reports true on this path.
                AdMobAppOpenAdHelper.showAd({ onAdClosed.invoke(true) }, splash)
            }

            SplashAdType.INTERSTITIAL -> {
                InterstitialAdHelper.startShowingAd(
                    activity = splash,
                    isHotAd = false,
                    forSplash = true,
                    adHostType = adHostType
                ) {
                    // Passes the interstitial's own result through unchanged.
                    onAdClosed.invoke(it)
                }
            }

        }
    }
}
