/*
 * Covers the page-link downloaders ACTVideoRizzle and its subclasses for Josh, Moj, Chingari and
 * Facebook, which all use ActivityRizzleBinding. A link typed into etText1 and a tap on loginBtn1
 * produce a toast and, on success, a DownloadManager request whose id the screen keeps in
 * downloadId. assertDownload waits for the first toast, then checks the request's source URI and a
 * destination of Download/<appName>/<folder>/<prefix>_<digits>.mp4. Each test opens exactly one
 * screen through tap, and close destroys it.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import databinding.ActivityRizzleBinding;
import support.AppTest;
import support.TestNetwork;

/** The page downloaders: a pasted page link → the page's video URL → DownloadManager. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Holds the single screen of the current test; close relies on tap having set it, which every
     * test does.
     */
    private ActivityController<? extends ACTVideoRizzle> screen;

    @Before
    public void online() {
        AppTest.online();
    }

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    /** Opens the screen, enters the link and taps Download. */
    private ACTVideoRizzle tap(Class<? extends ACTVideoRizzle> klass, String link) {
        screen = Robolectric.buildActivity(klass).setup();
        ACTVideoRizzle activity = screen.get();
        ((ActivityRizzleBinding) activity.binding).etText1.setText(link);
        ((ActivityRizzleBinding) activity.binding).loginBtn1.performClick();
        return activity;
    }

    /** tap, then waits for the screen's message. */
    private ACTVideoRizzle tapDownload(Class<? extends ACTVideoRizzle> klass, String link) throws Exception {
        ACTVideoRizzle activity = tap(klass, link);
        // The wait's result is not asserted; if no message arrives, the callers' toast assertions
        // fail instead.
        TestNetwork.waitFor(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Asserts the download: the page's video into Download/<appName>/<folder>/<prefix>_<ms>.mp4. */
    private ACTVideoRizzle assertDownload(Class<? extends ACTVideoRizzle> klass, String link, String video,
                                          String folder, String prefix) throws Exception {
        ACTVideoRizzle activity = tapDownload(klass, link);
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        // The request is looked up with the activity's own downloadId, so it must be the one that
        // screen enqueued.
        DownloadManager.Request request = downloads(activity).getRequest(activity.downloadId);
        assertEquals(video, shadowOf(request).getUri().toString());
        String path = shadowOf(request).getDestination().getPath();
        // For Rizzle the path must end in Download/<appName>/Rizzle/rizzle_ followed by digits and
        // .mp4; \d+ accepts any timestamp.
        assertTrue(path, path.matches(".*/Download/+" + AppConstants.appName + "/" + folder + "/" + prefix + "_\\d+\\.mp4"));
        return activity;
    }

    @Test
    public void rizzlePageDownloadsItsVideoAndReportsCompletion() throws Exception {
        ACTVideoRizzle activity = assertDownload(ACTVideoRizzle.class, "https://rizzle.tv/p/rzVid0001",
                "https://rizzle.tv/media/p/rzVid0001/rizzle_clip_1.mp4", "Rizzle", "rizzle");
        // DownloadManager reports the download done
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, activity.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joshPageDownloads() throws Exception {
        assertDownload(ACTVideoJosh.class, "https://share.myjosh.in/video/jsh0001",
                "https://share.myjosh.in/media/video/jsh0001/josh_clip_1.mp4", "Josh", "josh");
    }

    @Test
    public void mojPageDownloads() throws Exception {
        // The @ in the Moj page path appears percent-encoded as %40 in the expected media URL.
        assertDownload(ACTVideoMoj.class, "https://mojapp.in/@creator/video/7000001",
                "https://mojapp.in/media/%40creator/video/7000001/moj_clip_1.mp4", "Moj", "moj");
    }

    @Test
    public void chingariPageDownloads() throws Exception {
        assertDownload(ACTVideoChingari.class, "https://chingari.io/post/chg0001",
                "https://chingari.io/media/post/chg0001/chingari_clip_1.mp4", "Chingari", "chingari");
    }

    @Test
    public void facebookPageDownloadsThePlayableHdUrl() throws Exception {
        assertDownload(ACTVideoFacebook.class, "https://www.facebook.com/reel/1000000000000001",
                "https://www.facebook.com/media/reel/1000000000000001/facebook_clip_1.mp4", "Facebook", "facebook");
    }

    @Test
    public void youtubeLinkIsDroppedSilently() throws Exception {
        // tap is used instead of tapDownload because no toast is expected, so waiting for one
        // would only run to its time limit; a YouTube link yields neither a toast nor a request.
        ACTVideoRizzle activity = tap(ACTVideoRizzle.class, "https://youtu.be/rizzle");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void emptyLinkAsksForOne() throws Exception {
        // An empty link yields the "Please enter link" prompt.
        tapDownload(ACTVideoRizzle.class, "");
        assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWithoutDataAsksForAnotherVideo() throws Exception {
        // A page with no video data gives the retry message and queues nothing.
        ACTVideoRizzle activity = tapDownload(ACTVideoRizzle.class, "https://rizzle.tv/p/rzGone0001");
        assertEquals("Please try other video", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(activity).getRequestCount());
    }
}
