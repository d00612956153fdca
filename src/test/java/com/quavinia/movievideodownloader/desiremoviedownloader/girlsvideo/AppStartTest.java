/*
 * Checks how the application's start fills the ads configuration: fetched online from Remote
 * Config, stored in preferences and applied, or read back from that cache when offline. Both tests
 * read the result from RemoteConfigHolder's shared model.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.fenrinor.ads.helper.model.AdHostType;
import com.fenrinor.ads.helper.model.FirebaseDataModel;
import com.fenrinor.ads.helper.utils.RemoteConfigHolder;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.ConfigLoaderKtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser.CustomTabsConnection;
import app.prefs.PrefsUtilKt;
import support.AppTest;
import support.TestNetwork;

/** The application's start: the ads configuration from Remote Config (online) or from the cache (offline). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The running application under Robolectric, cast to the app's own class.
     */
    private static VideoDownloaderApplication app() {
        return (VideoDownloaderApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void onlineTheAdsDataIsFetchedCachedCheckedAndApplied() throws Exception {
        AppTest.online();
        // Kept so the wait below can tell when a new model object replaces it; the check compares
        // references.
        FirebaseDataModel before = RemoteConfigHolder.INSTANCE.getFirebaseDataModel().getValue();
        ConfigLoaderKtKt.fetchAdsData(app());
        assertTrue(TestNetwork.waitFor(() -> RemoteConfigHolder.INSTANCE.getFirebaseDataModel().getValue() != before));
        FirebaseDataModel model = RemoteConfigHolder.INSTANCE.getFirebaseDataModel().getValue();
        assertEquals(AdHostType.AD_MOB, model.getAllAdHostType());
        // The fetched JSON is cached under this preferences key, the same key the offline test
        // seeds.
        assertTrue(PrefsUtilKt.getPrefsString(app(), "Vovzoo_Video_Downloader_ads_data").contains("admob-interstitial-1"));
        // The store page of this package answers, so the networks stay as configured.
        assertTrue(PrefsUtilKt.isAppAvailableOnPlayStore(app()));
        assertTrue(model.isEnableAdmobAds());
    }

    @Test
    public void offlineTheCachedAdsDataIsApplied() {
        // What the application's start set up: the connectivity state (no validated network yet),
        // the foreground listener and the Custom Tabs context.
        assertEquals(false, RemoteConfigHolder.INSTANCE.getNetworkState().getValue());
        assertSame(app(), app().getForegroundListener());
        assertSame(app(), CustomTabsConnection.context);
        // Seeds the cache the offline path reads; fetchAdsData applies it before returning, since
        // the next lines read the model without any wait.
        PrefsUtilKt.putPrefsString(app(), "Vovzoo_Video_Downloader_ads_data",
                "{\"allAdHostType\":\"IRON_SOURCE\",\"isEnableAdmobAds\":true,\"isEnableApplovinAds\":true}");
        ConfigLoaderKtKt.fetchAdsData(app());
        FirebaseDataModel model = RemoteConfigHolder.INSTANCE.getFirebaseDataModel().getValue();
        assertEquals(AdHostType.IRON_SOURCE, model.getAllAdHostType());
        // No store page check has passed yet: AdMob goes off, AppLovin stays.
        assertFalse(model.isEnableAdmobAds());
        assertTrue(model.isEnableApplovinAds());
    }
}
