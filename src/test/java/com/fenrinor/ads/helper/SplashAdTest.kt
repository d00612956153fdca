/*
 * Runs the splash screen ACTVidSplash with splashAdType APP_OPEN and checks that it hands over to
 * ACTVideoStart whether or not an AdMob app-open ad was preloaded. splashAtItsTimer applies the
 * config, launches the splash and waits for ShowModelHolder.showModel to be replaced. It then
 * advances 4.9 s of looper time and confirms nothing has started yet. Each test then steps the
 * last 200 ms past the 5 s timer and expects AppTest.next to find the start screen.
 */
package com.fenrinor.ads.helper

import android.os.Looper
import com.fenrinor.ads.helper.utils.AdsConfig
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.ACTVidSplash
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoStart
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.ShowModelHolder
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import support.TestNetwork
import java.time.Duration

/** Job 4: with splashAdType APP_OPEN the splash shows the app-open ad and opens the start screen when it closes. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {

    @Before
    fun setUp() = AppTest.online()

    @After
    fun tearDown() = AppTest.closeAll()

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Applies the config (which preloads the splash ad), then runs the splash until its 5 s timer is due. */
    private fun splashAtItsTimer(config: String): ACTVidSplash {
        AdsApplication.applyFirebaseConfig(config, true)
        shadowOf(Looper.getMainLooper()).idle()
        // The model reference from before the launch lets the wait tell when the splash has
        // replaced it.
        val before = ShowModelHolder.showModel
        val splash = AppTest.launch(ACTVidSplash::class.java)
        // The wait is on a condition rather than on the looper, and the test fails if the model is
        // never replaced.
        assertTrue(TestNetwork.waitFor { ShowModelHolder.showModel !== before })
        // 4900 ms is 100 ms short of the 5 s timer, so no activity may have been started yet.
        idleFor(4900)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        return splash
    }

    @Test
    fun theLoadedAppOpenAdShowsBeforeTheStartScreen() {
        val splash = splashAtItsTimer(
            """{"splashAdType":"APP_OPEN","splashAdHostType":"AD_MOB","admobAppOpenAdId":["open-1"],"isEnableAdmobAds":true}"""
        )
        val preloaded = AdsConfig.admobAppOpenAds[0].appOpenAd
        assertNotNull(preloaded)
        // 200 more ms passes the timer (4900 + 200 = 5100 ms), so the ad is shown before the start
        // screen opens.
        idleFor(200)
        AppTest.next(splash, ACTVideoStart::class.java)
        // The shown ad was used up and a fresh one loaded after it closed.
        assertNotNull(AdsConfig.admobAppOpenAds[0].appOpenAd)
        // A different instance shows the shown ad was used up and replaced, not reused.
        assertNotSame(preloaded, AdsConfig.admobAppOpenAds[0].appOpenAd)
    }

    @Test
    fun withoutALoadedAdTheStartScreenOpensAtOnce() {
        val splash = splashAtItsTimer(
            """{"splashAdType":"APP_OPEN","splashAdHostType":"AD_MOB","admobAppOpenAdId":[""],"isEnableAdmobAds":true}"""
        )
        // The blank id loads nothing, so when the timer fires there is no ad and the start screen
        // opens directly.
        assertNull(AdsConfig.admobAppOpenAds[0].appOpenAd)
        idleFor(200)
        AppTest.next(splash, ACTVideoStart::class.java)
    }
}
