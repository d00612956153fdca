/*
 * Drives the process lifecycle callbacks of AdsApplication by hand to check the app-open ad cycle
 * of AdMobAppOpenAdHelper. onStop preloads an ad from the configured admobAppOpenAdId. A later
 * onStart and onResume show that ad, unless isResumeAdSkipped is set; in that case the flag is
 * cleared and the ad is kept for the next return. While the ad shows,
 * AdsConfig.isInterstitialShowing is raised too; when the ad closes both flags drop and a new ad
 * is loaded.
 */
package com.fenrinor.ads.helper

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTDP
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 3: the app-open ad is preloaded when the app goes to the background and shown when it comes
 * back, unless the app itself sent the user away.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    @Before
    fun online() {
        // networkState is shared static state; setting it true before each test lets the helpers
        // attempt their loads.
        RemoteConfigHolder.networkState.value = true
    }

    private val main get() = shadowOf(Looper.getMainLooper())

    @Test
    fun comingBackShowsThePreloadedAppOpenAdUnlessSkipped() {
        AdsApplication.applyFirebaseConfig("""{"admobAppOpenAdId":["open-1"],"isEnableAdmobAds":true}""", true)
        main.idle()
        val app = ApplicationProvider.getApplicationContext<AdsApplication>()
        val owner = ProcessLifecycleOwner.get()
        val screen = Robolectric.buildActivity(ACTDP::class.java).setup()

        // To the background: the ad is loaded for the next return.
        app.onStop(owner)
        main.idle()
        assertTrue(AdMobAppOpenAdHelper.isAdAvailable())

        // The app itself sent the user to another app: no ad on this return.
        AdMobAppOpenAdHelper.isResumeAdSkipped = true
        app.onStart(owner)
        app.onResume(owner)
        main.idle()
        // The skip flag lasts for one return only: this resume consumed it and left the preloaded
        // ad in place.
        assertFalse(AdMobAppOpenAdHelper.isResumeAdSkipped)
        assertTrue(AdMobAppOpenAdHelper.isAdAvailable())

        // A plain return shows it: shown, then dismissed, and the next one is loaded.
        app.onStop(owner)
        app.onStart(owner)
        app.onResume(owner)
        // Running a single task catches the ad while it is on screen; a full idle would run on
        // through its dismissal.
        main.runOneTask()
        assertTrue(AdsConfig.isInterstitialShowing)
        assertTrue(AdMobAppOpenAdHelper.isAdShowing)
        main.idle()
        assertFalse(AdsConfig.isInterstitialShowing)
        assertFalse(AdMobAppOpenAdHelper.isAdShowing)
        // After the dismissal a replacement has been loaded, so an ad is ready again for the next
        // return.
        assertTrue(AdMobAppOpenAdHelper.isAdAvailable())
        screen.pause().stop().destroy()
    }
}
