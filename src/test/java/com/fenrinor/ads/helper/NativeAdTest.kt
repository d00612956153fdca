/*
 * Checks NativeAdHelper, the native ad slot view, and the per-network native helpers it relies on.
 * A slot shows its lyLoading placeholder while loading. It then fills facebookNativeAdContainer
 * from the first network in the waterfall, starting at allAdHostType, whose ad loads. Its adType
 * attribute picks the layout, so a banner slot and a BIG slot show different fields. A slot
 * reloads on networkState updates only while it is attached, and it keeps an ad already on screen.
 * The last test calls the Facebook, Facebook banner, AppLovin and AdMob helpers directly to check
 * the index each reports on load and on failure.
 */
package com.fenrinor.ads.helper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenrinor.ads.helper.nativead.NativeAdHelper
import com.fenrinor.ads.helper.nativead.admob.AdMobNativeAdHelper
import com.fenrinor.ads.helper.nativead.admob.AdMobNativeAdModel
import com.fenrinor.ads.helper.nativead.applovin.ApplovinNativeAdHelper
import com.fenrinor.ads.helper.nativead.applovin.ApplovinNativeAdModel
import com.fenrinor.ads.helper.nativead.facebook.FaceBookNativeAdHelper
import com.fenrinor.ads.helper.nativead.facebook.FaceBookNativeBannerAdHelper
import com.fenrinor.ads.helper.nativead.facebook.FacebookNativeAdModel
import com.fenrinor.ads.helper.nativead.facebook.FacebookNativeBannerAdModel
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTDP
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 2: a native ad slot shows its placeholder, then the first network in the waterfall that fills it. */
@RunWith(RobolectricTestRunner::class)
class NativeAdTest {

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

    private fun openScreen(): ACTDP {
        val controller = Robolectric.buildActivity(ACTDP::class.java).setup()
        screens += controller
        return controller.get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads a child TextView's text by id; if the view is missing the call throws and the test
     * fails.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun bannerSlotFallsBackFromFacebookToAdMob() {
        AdsApplication.applyFirebaseConfig(
            """{"allAdHostType":"FACE_BOOK","fbNativeBannerAdId":[""],"admobNativeAdvancedAdId":["am-native-1"],
               "isEnableFacebookAds":true,"isEnableAdmobAds":true}""",
            true
        )
        idle()
        // The ring screen's ad slot (banner type) starts loading as soon as it is inflated.
        val activity = openScreen()
        val slot = activity.findViewById<NativeAdHelper>(R.id.ad)
        idle()
        assertTrue(slot.adLoaded)
        assertEquals(View.GONE, slot.binding.lyLoading.root.visibility)
        // The AdMob ad is drawn into facebookNativeAdContainer too, so the container's name does
        // not limit which network fills it.
        val ad = slot.binding.facebookNativeAdContainer
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("Test ad", text(ad, R.id.native_ad_headline))
        // The body text contains the id of the unit that filled the slot, which shows the ad came
        // from am-native-1 after the blank Facebook id failed.
        assertTrue(text(ad, R.id.native_ad_body).contains("am-native-1"))
        assertEquals("Open", text(ad, R.id.native_ad_call_to_action))
    }

    @Test
    fun bigTypeSlotShowsAFacebookAdWithMedia() {
        AdsApplication.applyFirebaseConfig(
            """{"allAdHostType":"FACE_BOOK","fbNativeAdId":["fb-native-1"],"isEnableFacebookAds":true}""",
            true
        )
        idle()
        val activity = openScreen()
        // adType is read from the view's attributes when it is built, so "big" must be set before
        // construction to get NativeAdType.BIG.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adType, "big").build()
        val slot = NativeAdHelper(activity, attrs)
        // Attaching the slot to the content view is what starts its load.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(slot)
        assertEquals(NativeAdHelper.NativeAdType.BIG, slot.adType)
        // Loading: the placeholder layout is up, the ad container is not.
        assertEquals(View.VISIBLE, slot.binding.lyLoading.root.visibility)
        assertEquals(View.GONE, slot.binding.facebookNativeAdContainer.visibility)

        idle()
        val ad = slot.binding.facebookNativeAdContainer
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("Test ad", text(ad, R.id.native_ad_headline))
        assertEquals("Sponsored", text(ad, R.id.native_ad_advertiser))
        assertEquals("Open", text(ad, R.id.native_ad_call_to_action))
        // Only the BIG layout is checked for a media view; the stars view is hidden, so no rating
        // is shown for this ad.
        assertNotNull(ad.findViewById<View>(R.id.native_ad_media))
        assertEquals(View.GONE, ad.findViewById<View>(R.id.native_ad_stars).visibility)
    }

    @Test
    fun aShownAdStaysAndADetachedSlotLoadsNothingUntilItIsBack() {
        AdsApplication.applyFirebaseConfig(
            """{"allAdHostType":"FACE_BOOK","fbNativeBannerAdId":["fb-banner-1"],"isEnableFacebookAds":true}""",
            true
        )
        idle()
        val slot = openScreen().findViewById<NativeAdHelper>(R.id.ad)
        idle()
        assertTrue(slot.adLoaded)

        // The network state comes again: the ad on screen stays.
        RemoteConfigHolder.networkState.value = true
        idle()
        assertEquals(View.VISIBLE, slot.binding.facebookNativeAdContainer.visibility)
        assertEquals(View.GONE, slot.binding.lyLoading.root.visibility)

        // Detached, the slot does not load; attached again, it loads a new ad.
        val parent = slot.parent as ViewGroup
        parent.removeView(slot)
        // This update arrives while the slot is detached, so it must not start a load.
        RemoteConfigHolder.networkState.value = true
        idle()
        assertFalse(slot.adLoaded)
        // Reattaching starts the load that was skipped while detached.
        parent.addView(slot)
        idle()
        assertTrue(slot.adLoaded)
    }

    @Test
    fun theNetworkHelpersAnswerEveryLoad() {
        val context = RuntimeEnvironment.getApplication()
        // Each of these helpers gets a blank first id that fails and a working second id.
        val facebook = FaceBookNativeAdHelper(context, listOf(FacebookNativeAdModel(adsID = ""), FacebookNativeAdModel(adsID = "fb-2")))
        val banner = FaceBookNativeBannerAdHelper(context, listOf(FacebookNativeBannerAdModel(adsID = ""), FacebookNativeBannerAdModel(adsID = "fb-b2")))
        val applovin = ApplovinNativeAdHelper(context, listOf(ApplovinNativeAdModel(adsID = ""), ApplovinNativeAdModel(adsID = "max-2")))
        // The AdMob helper has a single id and is used only in the offline part.
        val admob = AdMobNativeAdHelper(context, listOf(AdMobNativeAdModel(adsID = "am-1")))
        val loaded = mutableListOf<String>()
        val failed = mutableListOf<String>()
        // One pass asks each of the three helpers once, then idles so their loads finish.
        fun loadAll() {
            facebook.loadAd({ i, _ -> loaded += "fb$i" }, {}, { failed += "fb$it" })
            banner.loadAd({ i, _ -> loaded += "banner$i" }, {}, { failed += "banner$it" })
            // The AppLovin success callback takes three arguments where the others take two; only
            // the index is recorded.
            applovin.loadAd({ i, _, _ -> loaded += "max$i" }, {}, { failed += "max$it" })
            idle()
        }
        // The first id gets no fill, the second loads; the next load starts at the first id again
        // and is given the ad the second one holds.
        loadAll()
        loadAll()
        // Index 1 is reported on both passes, and the failed blank id added nothing to failed,
        // because a later id filled.
        assertEquals(listOf("fb1", "banner1", "max1", "fb1", "banner1", "max1"), loaded)

        // Without the network every helper reports a failure at once.
        RemoteConfigHolder.networkState.value = false
        loadAll()
        // AdMob's loadAd takes two extra leading arguments, here true and 1; offline it reports
        // the same -1.
        admob.loadAd(true, 1, { _, _ -> loaded += "am" }, {}, { failed += "am$it" })
        // No idle follows the AdMob call, so its failure is reported synchronously.
        assertEquals(listOf("fb-1", "banner-1", "max-1", "am-1"), failed)
        // No success was added offline; the six entries all come from the two online passes.
        assertEquals(6, loaded.size)
    }
}
