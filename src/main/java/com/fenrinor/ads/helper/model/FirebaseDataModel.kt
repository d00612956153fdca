package com.fenrinor.ads.helper.model

/**
 * The remote ad configuration, read by Gson (JSON key = property name). Every parameter has a
 * default, so Kotlin also emits the no-argument constructor that Gson and the Java callers use,
 * and a key missing from the JSON keeps its default.
 */
data class FirebaseDataModel(
    val fbBannerAdId: List<String> = listOf(),
    val fbNativeAdId: List<String> = listOf(),
    val fbNativeBannerAdId: List<String> = listOf(),
    val fbInterstitialAdId: List<String> = listOf(),
    val fbRewardedVideoAdId: List<String> = listOf(),
    val admobAppOpenAdId: List<String> = listOf(),
    val admobBannerAdId: List<String> = listOf(),
    val admobInterstitialAdId: List<String> = listOf(),
    val admobInterstitialVideoAdId: List<String> = listOf(),
    val admobRewardedVideoAdId: List<String> = listOf(),
    val admobRewardedInterstitialAdId: List<String> = listOf(),
    val admobNativeAdvancedAdId: List<String> = listOf(),
    val admobNativeAdvancedVideoAdId: List<String> = listOf(),
    val applovinNativeAdId: List<String> = listOf(),
    val applovinInterstitialAdId: List<String> = listOf(),
    val ironSourceAppKey: String = "",
    val allAdHostType: AdHostType = AdHostType.NONE,
    val splashAdHostType: AdHostType = AdHostType.NONE,
    val splashAdType: SplashAdType = SplashAdType.NONE,
    val fbInterstitialAdShowCounter: Int = 0,
    val admobInterstitialAdShowCounter: Int = 0,
    val ironSourceInterstitialAdShowCounter: Int = 0,
    val applovinInterstitialAdShowCounter: Int = 0,
    val backFbInterstitialAdShowCounter: Int = 0,
    val backAdmobInterstitialAdShowCounter: Int = 0,
    val backIronSourceInterstitialAdShowCounter: Int = 0,
    val backApplovinInterstitialAdShowCounter: Int = 0,
    val appPrivacyPolicyLink: String = "",
    var isEnableFacebookAds: Boolean = false,
    var isEnableAdmobAds: Boolean = false,
    var isEnableIronSourceAds: Boolean = false,
    val isEnableApplovinAds: Boolean = false,
    val stopShowingOnBackAdMobInterstitialAd: Boolean = false,
)
