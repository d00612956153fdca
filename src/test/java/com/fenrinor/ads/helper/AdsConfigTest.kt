/*
 * Feeds JSON configs to AdsApplication.applyFirebaseConfig and reads back three things: the static
 * AdsConfig holder lists, the per-network enable switches and
 * RemoteConfigHolder.firebaseDataModel. The first test shows that every config replaces each
 * holder list instead of merging into it, and that an enable flag missing from the JSON reads as
 * off. The second shows that a failed store check forces Facebook, AdMob and IronSource off.
 * AppLovin and unrelated fields such as show counters keep the config's values.
 */
package com.fenrinor.ads.helper

import android.os.Looper
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 5: a remote config rebuilds the ad holders and network switches; a failed store check turns networks off. */
@RunWith(RobolectricTestRunner::class)
class AdsConfigTest {

    /**
     * Idling the main looper after applying runs any work the config posted, so the assertions see
     * the settled state.
     */
    private fun apply(json: String, onStore: Boolean) {
        AdsApplication.applyFirebaseConfig(json, onStore)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachConfigReplacesTheHolderListsWithItsOwnIds() {
        apply(
            """{"fbInterstitialAdId":["fb-i1","fb-i2"],"fbNativeAdId":["fb-n1"],"fbNativeBannerAdId":["fb-b1"],
               "admobInterstitialAdId":["am-i1"],"admobNativeAdvancedAdId":["am-n1","am-n2"],"admobAppOpenAdId":["am-o1"],
               "applovinInterstitialAdId":["al-i1"],"applovinNativeAdId":["al-n1"],
               "isEnableFacebookAds":true,"isEnableAdmobAds":true,"isEnableIronSourceAds":true,"isEnableApplovinAds":true}""",
            true
        )
        // Each id in a JSON array becomes one holder, kept in array order: ["fb-i1","fb-i2"] gives
        // two holders, fb-i1 first.
        assertEquals(listOf("fb-i1", "fb-i2"), AdsConfig.fbInterstitialAds.map { it.adsID })
        assertEquals(listOf("fb-n1"), AdsConfig.fbNativeAds.map { it.adsID })
        assertEquals(listOf("fb-b1"), AdsConfig.fbNativeBannerAds.map { it.adsID })
        assertEquals(listOf("am-i1"), AdsConfig.admobInterstitialAds.map { it.adsID })
        assertEquals(listOf("am-n1", "am-n2"), AdsConfig.admobNativeAds.map { it.adsID })
        assertEquals(listOf("am-o1"), AdsConfig.admobAppOpenAds.map { it.adsID })
        assertEquals(listOf("al-i1"), AdsConfig.applovinInterstitialAds.map { it.adsID })
        assertEquals(listOf("al-n1"), AdsConfig.applovinNativeAds.map { it.adsID })
        assertTrue(AdsConfig.faceBookEnabled && AdsConfig.adMobEnabled && AdsConfig.ironSourceEnabled && AdsConfig.applovinEnabled)

        // The next config starts from empty lists: ids it no longer names are gone.
        apply("""{"fbInterstitialAdId":["fb-i3"],"admobInterstitialAdId":[],"isEnableAdmobAds":true}""", true)
        assertEquals(listOf("fb-i3"), AdsConfig.fbInterstitialAds.map { it.adsID })
        assertTrue(AdsConfig.admobInterstitialAds.isEmpty())
        // fbNativeAdId and the other native lists are absent from the second config, so they end
        // empty instead of keeping the first config's ids.
        assertTrue(AdsConfig.fbNativeAds.isEmpty())
        assertTrue(AdsConfig.admobNativeAds.isEmpty())
        assertTrue(AdsConfig.applovinNativeAds.isEmpty())
        assertTrue(AdsConfig.admobAppOpenAds.isEmpty())
        // isEnableFacebookAds is absent from this config and reads as false, although the previous
        // config set it true.
        assertFalse(AdsConfig.faceBookEnabled)
        assertTrue(AdsConfig.adMobEnabled)
        // The stored model holds the latest config too, so readers of firebaseDataModel and of
        // AdsConfig agree.
        assertEquals(listOf("fb-i3"), RemoteConfigHolder.firebaseDataModel.value!!.fbInterstitialAdId)
    }

    @Test
    fun notOnTheStoreTurnsFacebookAdMobAndIronSourceOff() {
        apply(
            """{"isEnableFacebookAds":true,"isEnableAdmobAds":true,"isEnableIronSourceAds":true,"isEnableApplovinAds":true,
               "fbInterstitialAdShowCounter":3}""",
            false
        )
        // Passing false for the store check overrides the true flags in the JSON for these three
        // networks.
        assertFalse(AdsConfig.faceBookEnabled)
        assertFalse(AdsConfig.adMobEnabled)
        assertFalse(AdsConfig.ironSourceEnabled)
        assertTrue(AdsConfig.applovinEnabled)
        // The override is written into the stored model as well, not only into the AdsConfig
        // switches.
        assertFalse(RemoteConfigHolder.firebaseDataModel.value!!.isEnableFacebookAds)
        // Fields unrelated to the enable switches pass through unchanged, here a show counter of
        // 3.
        assertEquals(3, RemoteConfigHolder.firebaseDataModel.value!!.fbInterstitialAdShowCounter)
    }
}
