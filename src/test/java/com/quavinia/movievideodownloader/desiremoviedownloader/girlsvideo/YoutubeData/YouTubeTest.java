/*
 * Drives the YouTube share target and the how-to screen under Robolectric, with the network marked
 * online before each test. share builds an ACTION_SEND text/plain intent for ACTVideoDownloadVideo
 * and launches it through start. start records every controller so that finish can pause, stop and
 * destroy it afterwards. The link tests poll with waitFor, which sleeps and idles the main looper
 * so the extractor's result can reach the screen. They then read the button labels and the single
 * DownloadManager request that the shadow recorded. The overlay test switches ShadowSettings and
 * clears the static DialogState.dialog first, so its wait can only be met by a dialog from this
 * test.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.YoutubeData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoYouTube;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.download.ui.DialogState;
import support.AppTest;

/** The YouTube how-to screen, the share target for YouTube links and the overlay quality dialog. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeTest {

    /**
     * Expected title of the download request and stem of its file name; the assertions compare it
     * exactly, including the double space.
     */
    private static final String FILE_NAME = "Harbour at dusk a 4K timelapse  part 1";
    /**
     * Each stream URL is this prefix plus the itag: 140 for the MP3 button and 136 for the 720p
     * dialog choice.
     */
    private static final String STREAM = "https://www.youtube.com/videoplayback?id=demoVideo01&itag=";

    /**
     * JUnit 4 makes a new test instance for each test method, so this list starts empty every test
     * and holds only that test's screens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void network() {
        // Runs before any screen starts, so every screen sees a working network from its first
        // callback on.
        AppTest.online();
    }

    /** Ends the screens, so their network observers do not outlive the test. */
    @After
    public void finish() {
        for (ActivityController<?> controller : started) {
            // Walks each screen back down from the resumed state that setup() left it in.
            controller.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and onCreate has run when get() returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Imitates another app sharing plain text; the link travels inside EXTRA_TEXT, so a test can
     * pass a whole sentence around it.
     */
    private ACTVideoDownloadVideo share(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ACTVideoDownloadVideo.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return start(ACTVideoDownloadVideo.class, intent);
    }

    /**
     * Reads the children in order; every child must be a Button, or the cast throws
     * ClassCastException.
     */
    private static List<String> labels(LinearLayout layout) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            labels.add(((Button) layout.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /**
     * Fails unless exactly one download was enqueued, then returns the shadow of that request so
     * its URI, title and destination can be read.
     */
    private static ShadowDownloadManager.ShadowRequest onlyRequest() {
        DownloadManager manager = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        return shadowOf(downloads.getRequest(0));
    }

    /** Runs the main looper while the extractor's background thread fetches the page; false after 10 s. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep followed by an idle make the 10 s; the condition is
        // checked once more after the loop, so work run by the last idle still counts.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * The short link sits inside other words; the extractor's id pattern is searched with find(),
     * so it still matches there.
     */
    @Test
    public void sharedLinkListsStreamsAndTapDownloadsMp3() throws Exception {
        ACTVideoDownloadVideo activity = share("Watch this youtu.be/demoVideo01");
        LinearLayout buttons = activity.findViewById(R.id.linlayout_btns);
        // Buttons appear only after the background extraction posts its result to the main thread,
        // hence the wait.
        assertTrue(waitFor(() -> buttons.getChildCount() > 0));

        // itag 160 (144p) is left out; only video-only streams say " No Audio"
        assertEquals(Arrays.asList("360p", "720p No Audio", "1080p No Audio", "MP3 128 kbit/s"), labels(buttons));
        // The progress dialog shown during extraction must be the latest dialog, and it must be
        // hidden by the time the buttons appear.
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.progressDialog.isShowing());

        // Child 3 is the MP3 button; it must enqueue itag 140 under the video title, with an .mp3
        // name in AppUtils.downloadsDir.
        buttons.getChildAt(3).performClick();
        ShadowDownloadManager.ShadowRequest request = onlyRequest();
        assertEquals(STREAM + "140", request.getUri().toString());
        assertEquals(FILE_NAME, request.getTitle().toString());
        assertEquals(new File(AppUtils.downloadsDir, FILE_NAME + ".mp3").getPath(), request.getDestination().getPath());
    }

    /**
     * The checks run straight after setup with no wait, so a link that is not from YouTube must
     * give its error during startup and add no buttons.
     */
    @Test
    public void otherTextSaysError() {
        ACTVideoDownloadVideo activity = share("https://vimeo.com/123456");
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.linlayout_btns)).getChildCount());
    }

    @Test
    public void unknownVideoSaysError() throws Exception {
        // The id has the right form but yields no streams, so the screen has to hide its dialog
        // and show the same error as for other text.
        ACTVideoDownloadVideo activity = share("https://www.youtube.com/watch?v=noSuchVideo");
        // The dialog closing marks the end of extraction, so the toast is read only after it.
        assertTrue(waitFor(() -> !activity.progressDialog.isShowing()));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With overlay permission, the streams go to the floating quality dialog instead of the
     * screen's button row, and the labels say dash where the button row says No Audio.
     */
    @Test
    public void sharedLinkWithOverlayPermissionShowsQualityDialog() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // DialogState fields are static and outlive a test, so clearing dialog first keeps an
        // earlier test's dialog from satisfying the wait below.
        DialogState.dialog = null;
        ACTVideoDownloadVideo activity = share("https://www.youtube.com/watch?v=demoVideo01");
        assertTrue(waitFor(() -> DialogState.dialog != null));

        assertTrue(DialogState.dialog.isShowing());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.linlayout_btns)).getChildCount());
        assertEquals(Arrays.asList("360p", "720p dash", "1080p dash", "Audio 128 kbit/s dash"),
                labels(DialogState.dialogLayout));

        // Child 1 is 720p, itag 136; choosing it must save an .mp4 and close the dialog.
        DialogState.dialogLayout.getChildAt(1).performClick();
        ShadowDownloadManager.ShadowRequest request = onlyRequest();
        assertEquals(STREAM + "136", request.getUri().toString());
        assertEquals(new File(AppUtils.downloadsDir, FILE_NAME + ".mp4").getPath(), request.getDestination().getPath());
        assertFalse(DialogState.dialog.isShowing());

        // The dialog is reopened so the test can check that tapping dialogImage also dismisses it.
        DialogState.dialog.show();
        DialogState.dialogImage.performClick();
        assertFalse(DialogState.dialog.isShowing());
    }

    /**
     * Without overlay permission and without the storage grant, the screen must ask for storage
     * with request code 101, open the overlay settings for its own package and create no
     * notification channel.
     */
    @Test
    public void howToScreenAsksForStorageAndOverlay() {
        ShadowSettings.setCanDrawOverlays(false);
        ACTVideoYouTube activity = start(ACTVideoYouTube.class, null);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.WRITE_EXTERNAL_STORAGE"));
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.getSystemService(NotificationManager.class).getNotificationChannels().isEmpty());
    }

    /**
     * With both permissions granted up front, nothing is requested and no settings screen starts;
     * the channel id is the package name followed by the app name.
     */
    @Test
    public void howToScreenWithPermissionsCreatesChannel() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ACTVideoYouTube activity = start(ACTVideoYouTube.class, null);

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivity());
        String name = activity.getString(R.string.app_name);
        NotificationChannel channel = activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(activity.getPackageName() + name);
        assertEquals(name, channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals(activity.getString(R.string.auto), channel.getDescription());
    }
}
