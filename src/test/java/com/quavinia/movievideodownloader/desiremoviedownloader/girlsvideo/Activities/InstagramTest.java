/*
 * Checks the Instagram downloader screen: a post link typed into etText and a tap on the Download
 * button lead to one DownloadManager request per media item, saved under
 * Download/StatusSaver/Insta. download waits through TestNetwork.waitFor until the shadow
 * DownloadManager has seen the expected number of requests, then each request's URI and
 * destination are read by index. AppUtils.dialog is static and shared by all screens, so it is
 * reset before each test, and every screen opened is destroyed in close.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityInstagramBinding;
import support.AppTest;
import support.TestNetwork;

/** Instagram: a post link → the post JSON (Volley) → one DownloadManager request per media item. */
@RunWith(RobolectricTestRunner.class)
public class InstagramTest {

    @Before
    public void online() {
        AppTest.online();
        // Clearing the static dialog means the later isShowing check reads a dialog made in this
        // test, not one left over from an earlier test.
        AppUtils.dialog = null;
    }

    private final List<ActivityController<ACTVideoInstagram>> screens = new ArrayList<>();

    /** Opens the screen; @After closes it, so that no screen of this test keeps observing shared state. */
    private ACTVideoInstagram open() {
        ActivityController<ACTVideoInstagram> controller = Robolectric.buildActivity(ACTVideoInstagram.class).setup();
        screens.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        // Destroying each screen ends whatever it observes, so nothing carries over into the next
        // test.
        for (ActivityController<ACTVideoInstagram> controller : screens) {
            controller.pause().stop().destroy();
        }
    }

    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Opens the screen, enters the link, taps Download and waits (bounded) for the expected downloads. */
    private ACTVideoInstagram download(String link, int expected) throws Exception {
        ACTVideoInstagram activity = open();
        ((ActivityInstagramBinding) activity.binding).etText.setText(link);
        ((ActivityInstagramBinding) activity.binding).loginBtn1.performClick();
        // The wait's result is asserted so a timeout fails the test; the exact count is checked
        // afterwards because the wait condition is only at least the expected number.
        assertTrue(TestNetwork.waitFor(() -> downloads(activity).getRequestCount() >= expected));
        assertEquals(expected, downloads(activity).getRequestCount());
        // After a successful download the link field is cleared and the progress dialog closed;
        // AppUtils.dialog must be non-null here, so the screen must have created one.
        assertEquals("", ((ActivityInstagramBinding) activity.binding).etText.getText().toString());
        assertFalse(AppUtils.dialog.isShowing());
        return activity;
    }

    private static void assertRequest(ACTVideoInstagram activity, int index, String url, String fileName) {
        DownloadManager.Request request = downloads(activity).getRequest(index);
        assertEquals(url, shadowOf(request).getUri().toString());
        String path = shadowOf(request).getDestination().getPath();
        // The slash after Download is matched one or more times, so a path joined with a doubled
        // slash still passes.
        assertTrue(path, path.matches(".*/Download/+StatusSaver/Insta/" + fileName));
    }

    @Test
    public void videoPostDownloadsItsVideo() throws Exception {
        // The query after the post path is dropped and "/media" is inserted after the host: the
        // link with path /p/C1vidEoPost/?igsh=abc yields /media/p/C1vidEoPost/insta_video_1.mp4 on
        // the same host.
        ACTVideoInstagram activity = download("https://www.instagram.com/p/C1vidEoPost/?igsh=abc", 1);
        assertRequest(activity, 0, "https://www.instagram.com/media/p/C1vidEoPost/insta_video_1.mp4",
                "insta_video_1.mp4");
    }

    @Test
    public void imagePostDownloadsItsLastDisplayResource() throws Exception {
        // A link without www keeps its bare host in the media URL; the image is saved under its
        // own file name.
        ACTVideoInstagram activity = download("https://instagram.com/p/C2imAgePost/", 1);
        assertRequest(activity, 0, "https://instagram.com/media/p/C2imAgePost/insta_image_1.jpg", "insta_image_1.jpg");
    }

    @Test
    public void carouselDownloadsEveryChild() throws Exception {
        // A carousel gives three requests in child order, each keeping its own extension: jpg,
        // mp4, png.
        ACTVideoInstagram activity = download("https://www.instagram.com/p/C3caRouSel0/", 3);
        String media = "https://www.instagram.com/media/p/C3caRouSel0/";
        assertRequest(activity, 0, media + "carousel_1.jpg", "carousel_1.jpg");
        assertRequest(activity, 1, media + "carousel_2.mp4", "carousel_2.mp4");
        assertRequest(activity, 2, media + "carousel_3.png", "carousel_3.png");
    }

    @Test
    public void linkOfAnotherHostIsRefused() throws Exception {
        ACTVideoInstagram activity = open();
        ((ActivityInstagramBinding) activity.binding).etText.setText("https://www.example.com/p/C1vidEoPost/");
        ((ActivityInstagramBinding) activity.binding).loginBtn1.performClick();
        // The refusal is checked right after the click, with no waiting, so a link to another host
        // is turned down before any network work and no request is queued.
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void copiedInstagramLinkIsPastedOnResume() {
        ACTVideoInstagram activity = open();
        ActivityController<ACTVideoInstagram> controller = screens.get(0);
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/C2imAgePost/"));
        // The clip is set while the screen is open; pausing and resuming makes onResume copy the
        // Instagram link into etText.
        controller.pause().resume();
        assertEquals("https://www.instagram.com/p/C2imAgePost/",
                ((ActivityInstagramBinding) activity.binding).etText.getText().toString());
    }
}
