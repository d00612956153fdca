/*
 * Holds one remote config's network switches and per-format id lists as plain mutable state:
 * switches start false and lists empty, so whatever the config omits stays off or empty. Callers
 * append to the lists, which are never reassigned.
 */
package adconfig

/**
 * The network switches and the ad ids of one remote config, collected in config order before
 * AdsApplication turns them into the holders in AdsConfig.
 */
class AdConfigBuilder {
    var enableFacebookAds = false
    var enableAdmobAds = false
    var enableIronSourceAds = false
    var enableApplovinAds = false
    val fbInterstitialIds: MutableList<String> = ArrayList()
    val fbNativeIds: MutableList<String> = ArrayList()
    val fbNativeBannerIds: MutableList<String> = ArrayList()
    val admobInterstitialIds: MutableList<String> = ArrayList()
    val admobNativeIds: MutableList<String> = ArrayList()
    val admobAppOpenIds: MutableList<String> = ArrayList()
    val applovinNativeIds: MutableList<String> = ArrayList()
    val applovinInterstitialIds: MutableList<String> = ArrayList()
}
