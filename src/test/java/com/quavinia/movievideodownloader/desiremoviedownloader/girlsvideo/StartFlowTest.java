/*
 * Walks the start chain: the splash's timer and update dialog, the developer-options block, the
 * start screen's permission step, and the main screen's tabs and home tiles. Each test starts
 * online and closes all screens afterwards; time moves only when a test idles the main looper, so
 * the millisecond counts below decide what has fired.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.briririx.harsoda.permission.helper.activity.PermissionActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoInstagram;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoMain;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoStart;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.ActivityShowModel;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.ShowModelHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.fragments.HomeFragment;
import app.ui.fragments.SettingsFragment;
import app.ui.fragments.SubscriptionFragment;
import databinding.ActivityVideoMainBinding;
import databinding.HomeBinding;
import databinding.StartBinding;
import support.AppTest;
import support.TestNetwork;
import ui.update.UpdateDialog;

/** The chain that starts the app: splash, start screen, permissions, main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void setUp() {
        AppTest.online();
    }

    @After
    public void tearDown() {
        AppTest.closeAll();
    }

    private static void idleFor(long ms) {
        // Runs every main looper task due within the given span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Builds the splash and waits until its screen data is in, which starts its 5 s timer. */
    private static ACTVidSplash splashWithScreenData() throws InterruptedException {
        // The wait compares references, so any new model object ends it, whatever its content.
        ActivityShowModel before = ShowModelHolder.showModel;
        ACTVidSplash splash = AppTest.launch(ACTVidSplash.class);
        assertTrue(TestNetwork.waitFor(() -> ShowModelHolder.showModel != before));
        return splash;
    }

    @Test
    public void splashOpensTheStartScreenAfterItsTimer() throws Exception {
        ACTVidSplash splash = splashWithScreenData();
        // At 4.9 s nothing has started; 200 ms more passes the 5 s mark, and the start screen
        // opens.
        idleFor(4900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(200);
        AppTest.next(splash, ACTVideoStart.class);
    }

    @Test
    public void splashWithANewerVersionShowsTheUpdateDialogAndCancelGoesOn() throws Exception {
        ACTVidSplash splash = splashWithScreenData();
        // The screen data the server answered says 1.0; a newer version is read instead.
        ShowModelHolder.showModel = new ActivityShowModel("A better app", "v2.0.1");
        // 5.1 s passes the timer, which reads the replaced model and shows the update dialog
        // instead of moving on.
        idleFor(5100);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version v2.0.1", dialog.binding.versionText.getText().toString());
        // The cancel control is an included layout, so the click goes to its root view; cancelling
        // closes the dialog, and the start screen still opens.
        dialog.binding.btnCancel.root.performClick();
        idleFor(100);
        assertFalse(dialog.isShowing());
        AppTest.next(splash, ACTVideoStart.class);
    }

    @Test
    public void developerOptionsBlockTheSplash() {
        // With developer settings on, the splash shows a dialog that cannot be cancelled.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                "development_settings_enabled", 1);
        ACTVidSplash splash = AppTest.launch(ACTVidSplash.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Six seconds pass the splash timer, yet no screen is started while the dialog is up.
        idleFor(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The positive button opens the system's development settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                shadowOf(splash).getNextStartedActivity().getAction());
        // Turns the flag off again at the end.
        Settings.Secure.putInt(splash.getContentResolver(), "development_settings_enabled", 0);
    }

    @Test
    public void aRecreatedSplashShowsTheDeveloperDialogOnItsOwnWindow() {
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                "development_settings_enabled", 1);
        // Built directly rather than through AppTest, so this controller can be recreated and
        // destroyed here.
        ActivityController<ACTVidSplash> splash = Robolectric.buildActivity(ACTVidSplash.class).setup();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        splash.recreate();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Recreation shows a new dialog object that is showing, not the first one carried over.
        assertNotSame(first, dialog);
        assertTrue(dialog.isShowing());
        splash.pause().stop().destroy();
        Settings.Secure.putInt(splash.get().getContentResolver(), "development_settings_enabled", 0);
    }

    @Test
    public void startButtonAsksForPermissionsThenOpensTheMainScreen() {
        ACTVideoStart start = AppTest.launch(ACTVideoStart.class);
        ((StartBinding) start.binding).start.performClick();
        idleFor(100);
        PermissionActivity permissions = AppTest.next(start, PermissionActivity.class);
        // Denied: the request ends without the main screen.
        permissions.onRequestPermissionsResult(1313, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        idleFor(100);
        assertTrue(permissions.isFinishing());
        // Takes every intent the start screen has started and checks that none names the main
        // screen.
        for (Intent started; (started = shadowOf(start).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString().contains(ACTVideoMain.class.getName()));
        }
        // Granted in the system's dialog: the main screen opens.
        ((StartBinding) start.binding).start.performClick();
        idleFor(100);
        permissions = AppTest.next(start, PermissionActivity.class);
        // Reads the permissions the screen asked for from its intent, grants them on the
        // application so later checks pass, and reports each as granted: a zero-filled array is
        // PERMISSION_GRANTED throughout.
        String[] asked = permissions.getIntent().getStringArrayExtra("requested_permissions");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked);
        permissions.onRequestPermissionsResult(1313, asked, new int[asked.length]);
        idleFor(100);
        // The main screen need not be the first intent in the queue, so the loop scans them all
        // and returns on the first match.
        for (Intent started; (started = shadowOf(start).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(ACTVideoMain.class.getName())) {
                return;
            }
        }
        throw new AssertionError("the main screen did not open");
    }

    @Test
    public void backDoesNothingOnTheStartScreen() {
        ACTVideoStart start = AppTest.launch(ACTVideoStart.class);
        // Back does nothing on the start screen.
        start.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(start.isFinishing());
    }

    @Test
    public void mainScreenSwitchesTabsAndHomeTilesOpenScreens() {
        ACTVideoMain main = AppTest.launch(ACTVideoMain.class);
        ActivityVideoMainBinding bar = (ActivityVideoMainBinding) main.binding;
        // Home is the tab shown first.
        assertTrue(fragment(main) instanceof HomeFragment);
        bar.navSubscription.performClick();
        assertTrue(fragment(main) instanceof SubscriptionFragment);
        bar.navSettings.performClick();
        assertTrue(fragment(main) instanceof SettingsFragment);
        bar.navHome.performClick();
        HomeFragment home = (HomeFragment) fragment(main);
        ((HomeBinding) home.binding).insta.performClick();
        idleFor(100);
        AppTest.next(main, ACTVideoInstagram.class);
        ((HomeBinding) home.binding).ivShareApp.performClick();
        // The share action is wrapped in a chooser; the shared text sits inside EXTRA_INTENT and
        // ends with the store listing address for this package.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + main.getPackageName()));
    }

    private static androidx.fragment.app.Fragment fragment(ACTVideoMain main) {
        // Idles 100 ms first, so a pending tab switch has committed before mainContainer is read.
        idleFor(100);
        return main.getSupportFragmentManager()
                .findFragmentById(((ActivityVideoMainBinding) main.binding).mainContainer.getId());
    }
}
