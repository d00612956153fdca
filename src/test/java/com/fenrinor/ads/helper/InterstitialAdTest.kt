/*
 * Exercises InterstitialAdHelper through the ring screen ACTDP. Opening the screen preloads
 * interstitials, with the waterfall starting at allAdHostType and moving to the next enabled
 * network when ids get no fill. Per-network show counters decide which navigation shows an ad.
 * While it shows, AdsConfig.isInterstitialShowing is true and the started activity or the back
 * finish waits until the ad closes. Each test applies its config, opens a screen and idles the
 * main looper so loads and dismissals run. Screens are destroyed after every test because they
 * observe the shared RemoteConfigHolder.networkState.
 */
package com.fenrinor.ads.helper

import android.content.Intent
import android.os.Looper
import com.fenrinor.ads.helper.interstitialad.InterstitialAdHelper
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import databinding.ActivityRingBinding
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTDP
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTDpAnimDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job 1: interstitials on navigation and on back, on the turns the counters give, through the
 * waterfall that starts at allAdHostType; the navigation waits for the ad to close.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    /**
     * Controllers of every screen opened in a test, kept so closeScreens can tear them all down.
     */
    private val screens = mutableListOf<ActivityController<ACTDP>>()

    @Before
    fun online() {
        RemoteConfigHolder.networkState.value = true
    }

    /** Screens are closed so that they stop watching the shared network state. */
    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun applyConfig(json: String) {
        AdsApplication.applyFirebaseConfig(json, true)
        idle()
    }

    /** The ring screen; setting its content preloads the interstitials. */
    private fun openScreen(): ACTDP {
        val controller = Robolectric.buildActivity(ACTDP::class.java).setup()
        screens += controller
        idle()
        return controller.get()
    }

    @Test
    fun navigationWaitsForTheInterstitialOnItsTurn() {
        // Facebook first, but its only id is blank (no fill), so AdMob's ad is the one loaded.
        applyConfig(
            """{"allAdHostType":"FACE_BOOK","fbInterstitialAdId":[""],"admobInterstitialAdId":["admob-1"],
               "fbInterstitialAdShowCounter":1,"admobInterstitialAdShowCounter":2,
               "isEnableFacebookAds":true,"isEnableAdmobAds":true}"""
        )
        val activity = openScreen()
        // The blank Facebook id loads nothing, so that holder stays empty and AdMob, next in the
        // waterfall, holds the loaded ad.
        assertNull(AdsConfig.fbInterstitialAds[0].interstitialAd)
        assertNotNull(AdsConfig.admobInterstitialAds[0].interstitialAd)

        // First turn after the config: Facebook has nothing, AdMob's counter is due and it shows.
        activity.openActivity(Intent(activity, ACTDpAnimDetails::class.java), true)
        assertTrue(AdsConfig.isInterstitialShowing)
        // While the ad is up no activity has been started; the intent is held back.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        idle()
        assertFalse(AdsConfig.isInterstitialShowing)
        // Idling closes the ad, and only then is the held intent started.
        assertEquals(ACTDpAnimDetails::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Second turn: AdMob's counter (2) is not due, nothing shows and the screen opens at once.
        activity.openActivity(Intent(activity, ACTDpAnimDetails::class.java), true)
        // AdMob's counter of 2 makes turns one and three due and turn two not, so this start
        // happens without waiting.
        assertFalse(AdsConfig.isInterstitialShowing)
        assertEquals(ACTDpAnimDetails::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Third turn: due again, and the ad was reloaded after the first one closed.
        val results = mutableListOf<Boolean>()
        // showAd is called directly so the callback's result can be read; it reports true here
        // because an ad is loaded and due.
        InterstitialAdHelper.showAd({ results += it }, activity, false)
        idle()
        assertEquals(listOf(true), results)
    }

    @Test
    fun backShowsTheBackInterstitialBeforeFinishing() {
        // The back press uses its own counter, backAdmobInterstitialAdShowCounter, set to 1 here.
        applyConfig(
            """{"allAdHostType":"AD_MOB","admobInterstitialAdId":["admob-1"],
               "admobInterstitialAdShowCounter":0,"backAdmobInterstitialAdShowCounter":1,"isEnableAdmobAds":true}"""
        )
        val activity = openScreen()
        // The screen is made a non-root activity of its task, the case in which back is expected
        // to finish it.
        shadowOf(activity).setIsTaskRoot(false)

        (activity.binding as ActivityRingBinding).ivBack.performClick()
        assertTrue(AdsConfig.isInterstitialShowing)
        // The finish waits for the ad, just as navigation does.
        assertFalse(activity.isFinishing)
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failingAdMobIdsFallThroughToAppLovin() {
        // Both AdMob ids get no fill; after the last one the waterfall goes on (IronSource is off) to AppLovin.
        applyConfig(
            """{"allAdHostType":"AD_MOB","admobInterstitialAdId":["",""],"applovinInterstitialAdId":["max-1"],
               "admobInterstitialAdShowCounter":1,"applovinInterstitialAdShowCounter":1,
               "isEnableAdmobAds":true,"isEnableApplovinAds":true}"""
        )
        val activity = openScreen()
        // Both AdMob ids fail and IronSource is skipped because its switch is off, so AppLovin's
        // holder gets the ad.
        assertNotNull(AdsConfig.applovinInterstitialAds[0].interstitialAd)

        val results = mutableListOf<Boolean>()
        InterstitialAdHelper.showAd({ results += it }, activity, false)
        idle()
        assertEquals(listOf(true), results)
    }

    @Test
    fun withTheNetworkOffOnlyTheCurrentCallerIsAnswered() {
        applyConfig(
            """{"allAdHostType":"AD_MOB","admobInterstitialAdId":[""],"admobInterstitialAdShowCounter":1,"isEnableAdmobAds":true}"""
        )
        val activity = openScreen()
        val first = mutableListOf<Boolean>()
        InterstitialAdHelper.showAd({ first += it }, activity, false)
        idle()
        // The only id is blank, so nothing loads and the caller is answered with false.
        assertEquals(listOf(false), first)

        // With the network off, the second caller must get its own answer without the first
        // callback being called again.
        RemoteConfigHolder.networkState.value = false
        val second = mutableListOf<Boolean>()
        InterstitialAdHelper.showAd({ second += it }, activity, false)
        idle()
        // first still holds a single false, so a caller already answered is not told again.
        assertEquals(listOf(false), first)
        assertEquals(listOf(false), second)
    }
}
