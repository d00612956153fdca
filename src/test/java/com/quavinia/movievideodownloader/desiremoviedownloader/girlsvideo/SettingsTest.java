/*
 * Covers the Settings tab's rating dialog, privacy policy and share actions, and the no-internet
 * dialog on the main screen and the splash. Each test starts online with the main screen launched
 * through AppTest and closes every screen afterwards; settings() switches to the tab and returns
 * its binding.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenrinor.ads.helper.model.FirebaseDataModel;
import com.fenrinor.ads.helper.utils.RemoteConfigHolder;
import com.google.gson.Gson;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoInstagram;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoMain;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui.fragments.HomeFragment;
import app.ui.fragments.SettingsFragment;
import databinding.ActivityVideoMainBinding;
import databinding.FragmentSettingBinding;
import databinding.HomeBinding;
import support.AppTest;
import support.TestNetwork;
import ui.update.RatingDialog;

/** The Settings tab's jobs, and the no-internet blocker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Main screen launched fresh for each test in setUp.
     */
    private ACTVideoMain main;

    @Before
    public void setUp() {
        AppTest.online();
        main = AppTest.launch(ACTVideoMain.class);
    }

    @After
    public void tearDown() {
        AppTest.closeAll();
    }

    private static void idle() {
        // Runs main looper tasks due in the next 100 ms, which lets the tab switch's fragment
        // transaction commit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Taps the Settings tab and reads the fragment now in mainContainer; the cast fails if the tab
     * did not switch.
     */
    private FragmentSettingBinding settings() {
        ((ActivityVideoMainBinding) main.binding).navSettings.performClick();
        idle();
        SettingsFragment fragment = (SettingsFragment) main.getSupportFragmentManager()
                .findFragmentById(((ActivityVideoMainBinding) main.binding).mainContainer.getId());
        return (FragmentSettingBinding) fragment.binding;
    }

    @Test
    public void ratingNeedsStarsThenThanksOrOpensTheStore() {
        FragmentSettingBinding settings = settings();
        settings.sendFeedback.performClick();
        // The dialog the feedback tap shows is read back from the screen's ratingDialog holder.
        RatingDialog dialog = main.ratingDialog.getValue();
        assertTrue(dialog.isShowing());
        // With no stars set, submit only toasts a prompt and the dialog stays open.
        dialog.binding.btnSubmit.performClick();
        assertEquals("Please give us your valuable Rating.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Three stars thank the user and close the dialog without starting any activity; five
        // stars close it and open the store page for this package.
        dialog.binding.ratingBar.setRating(3);
        dialog.binding.btnSubmit.performClick();
        assertEquals("Thank you for your valuable Rating.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        settings.sendFeedback.performClick();
        dialog.binding.ratingBar.setRating(5);
        dialog.binding.btnSubmit.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()),
                shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void privacyPolicyOpensTheConfiguredLinkAndNoLinkDoesNotCrash() {
        FragmentSettingBinding settings = settings();
        // An empty model has no policy link; the tap must not crash, and whatever it starts is
        // taken off the queue so the next read sees only the configured link's intent.
        RemoteConfigHolder.INSTANCE.getFirebaseDataModel().setValue(new FirebaseDataModel());
        settings.privacyPolicy.performClick();
        shadowOf(main).getNextStartedActivity();
        RemoteConfigHolder.INSTANCE.getFirebaseDataModel().setValue(new Gson().fromJson(
                "{\"appPrivacyPolicyLink\":\"https://www.example.com/privacy-policy\"}", FirebaseDataModel.class));
        settings.privacyPolicy.performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("https://www.example.com/privacy-policy"), tab.getData());
        settings.shareApp.performClick();
        // Sharing goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void offlineTheDialogBlocksNavigationUntilTheNetworkReturns() {
        // Dropping the network shows the dialog on the open screen.
        TestNetwork.down();
        assertTrue(main.getMNoInternetDialog().isShowing());
        HomeBinding home = (HomeBinding) ((HomeFragment) main.getSupportFragmentManager()
                .findFragmentById(((ActivityVideoMainBinding) main.binding).mainContainer.getId())).binding;
        home.insta.performClick();
        idle();
        // While offline, the insta tile starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        TestNetwork.up();
        // Restoring the network hides the dialog, and the same tile then opens its screen.
        assertFalse(main.getMNoInternetDialog().isShowing());
        home.insta.performClick();
        idle();
        AppTest.next(main, ACTVideoInstagram.class);
    }

    @Test
    public void retryOnTheSplashRerunsItsLoad() {
        TestNetwork.down();
        ACTVidSplash splash = AppTest.launch(ACTVidSplash.class);
        assertTrue(splash.getMNoInternetDialog().isShowing());
        // The timer fires while offline: the start screen is refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Retry is pressed while still offline and the network returns only afterwards; the next 6
        // s run the splash's load again, and it opens the start screen.
        splash.getMNoInternetDialog().findViewById(
                com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R.id.btn_retry).performClick();
        TestNetwork.up();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppTest.next(splash, ACTVideoStart.class);
    }
}
