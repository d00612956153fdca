/*
 * One Kotlin object, so every caller in the process reads and writes the same fields with no
 * instance to pass around. It pairs boolean switches with one list of ad holders per network and
 * format, plus flags for what is on screen. isAppOpenAdEnabled is computed from adMobEnabled on
 * every read rather than stored, so the two can never disagree.
 */
package com.fenrinor.ads.helper.utils

import com.fenrinor.ads.helper.interstitialad.admob.AdMobInterstitialAdModel
import com.fenrinor.ads.helper.interstitialad.applovin.ApplovinInterstitialHolder
import com.fenrinor.ads.helper.interstitialad.facebook.FacebookInterstitialHolder
import com.fenrinor.ads.helper.nativead.admob.AdMobNativeAdModel
import com.fenrinor.ads.helper.nativead.applovin.ApplovinNativeAdModel
import com.fenrinor.ads.helper.nativead.facebook.FacebookNativeAdModel
import com.fenrinor.ads.helper.nativead.facebook.FacebookNativeBannerAdModel
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdModel

/**
 * Ad state shared by every helper: the per-network switches and the per-id holders, both rebuilt
 * by AdsApplication from each new remote config, and the flags of what is on screen.
 */
object AdsConfig {
    /**
     * All four network switches start false, so a network stays off until something sets its flag;
     * clearing adMobEnabled also turns isAppOpenAdEnabled off.
     */
    var faceBookEnabled = false
    var adMobEnabled = false
    var ironSourceEnabled = false
    var applovinEnabled = false

    /** Build switch: false turns every ad off whatever the remote config says. */
    var isAdsEnabled = true

    /** Any full-screen ad (interstitial or app-open) is on screen. */
    var isInterstitialShowing = false
    var isAdClicked = false
    var isAnyAdShowing = false
    var isAppForeground = false

    /** App-open ads come from AdMob only. */
    val isAppOpenAdEnabled: Boolean
        get() = adMobEnabled

    /** Whether a back press may show an interstitial. */
    var isShowAdOnBack = true

    /**
     * Each list is a val, so its reference never changes: holders are added and removed in place,
     * and every reader sees the current contents.
     */
    val fbInterstitialAds: MutableList<FacebookInterstitialHolder> = ArrayList()
    val admobInterstitialAds: MutableList<AdMobInterstitialAdModel> = ArrayList()
    val applovinInterstitialAds: MutableList<ApplovinInterstitialHolder> = ArrayList()
    val fbNativeAds: MutableList<FacebookNativeAdModel> = ArrayList()
    val fbNativeBannerAds: MutableList<FacebookNativeBannerAdModel> = ArrayList()
    val admobNativeAds: MutableList<AdMobNativeAdModel> = ArrayList()
    val applovinNativeAds: MutableList<ApplovinNativeAdModel> = ArrayList()
    val admobAppOpenAds: MutableList<AdMobAppOpenAdModel> = ArrayList()
}
