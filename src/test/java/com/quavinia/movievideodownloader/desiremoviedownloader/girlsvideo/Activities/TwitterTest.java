/*
 * Tests the Twitter downloader: the status id is taken from the link, looked up, and each tweet
 * with media yields one DownloadManager request saved under Download/StatusSaver/Twitter.
 * tapDownload waits until either a request or a toast appears, then requires that any progress
 * dialog is closed. Further tests cover OkHttp log output, links without an id, offline use and a
 * how-to panel shown only on the first visit. AppUtils.dialog is reset before each test, and every
 * opened screen is destroyed afterwards.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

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
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import databinding.TwitterBinding;
import support.AppTest;
import support.TestNetwork;

/** Twitter: a status link → tweet id → lookup service (Retrofit + Rx) → one DownloadManager request. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

    /**
     * Base of the expected media URLs, followed by the tweet id and the file name, for example id
     * 1800000000000000001 then tweet_photo_1.jpg.
     */
    private static final String MEDIA = "https://videoservice.example/media/tweets/";

    @Before
    public void online() {
        AppTest.online();
        // Reset so the checks on AppUtils.dialog see only what this test's screens did; the no-id
        // test relies on it staying null.
        AppUtils.dialog = null;
    }

    private final List<ActivityController<ACTVideoTwitter>> screens = new ArrayList<>();

    /** Opens the screen; @After closes it, so that no screen of this test keeps observing shared state. */
    private ACTVideoTwitter open() {
        ActivityController<ACTVideoTwitter> controller = Robolectric.buildActivity(ACTVideoTwitter.class).setup();
        screens.add(controller);
        return controller.get();
    }

    @After
    public void close() {
        // Each opened screen is destroyed after the test, so none of them keeps observing shared
        // state into the next test.
        for (ActivityController<ACTVideoTwitter> controller : screens) {
            controller.pause().stop().destroy();
        }
    }

    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Opens the screen, enters the link, taps Download and waits (bounded) for a download or a message. */
    private ACTVideoTwitter tapDownload(String link) throws Exception {
        ACTVideoTwitter activity = open();
        ((TwitterBinding) activity.binding).etText.setText(link);
        ((TwitterBinding) activity.binding).btnDownload.performClick();
        // Either a queued request or any toast ends the wait, so success and failure paths share
        // this helper; the wait's result is not asserted.
        TestNetwork.waitFor(() -> downloads(activity).getRequestCount() > 0 || ShadowToast.getLatestToast() != null);
        // The dialog may be null when none was ever shown; if one exists, it must have been
        // dismissed.
        assertTrue(AppUtils.dialog == null || !AppUtils.dialog.isShowing());
        return activity;
    }

    private static void assertDownload(ACTVideoTwitter activity, String url, String fileName) {
        assertEquals(1, downloads(activity).getRequestCount());
        DownloadManager.Request request = downloads(activity).getRequest(0);
        assertEquals(url, shadowOf(request).getUri().toString());
        String path = shadowOf(request).getDestination().getPath();
        // One or more slashes are accepted after Download, and the saved name must match the media
        // URL's last segment.
        assertTrue(path, path.matches(".*/Download/+StatusSaver/Twitter/" + fileName));
        // The link field is cleared after a successful download.
        assertEquals("", ((TwitterBinding) activity.binding).etText.getText().toString());
    }

    @Test
    public void imageTweetDownloadsItsPicture() throws Exception {
        // The ?s=20 query does not disturb the id; 1800000000000000001 is used in the media URL.
        ACTVideoTwitter activity = tapDownload("https://twitter.com/someone/status/1800000000000000001?s=20");
        assertDownload(activity, MEDIA + "1800000000000000001/tweet_photo_1.jpg", "tweet_photo_1.jpg");
        // A second link on the same screen goes through the same observer.
        ((TwitterBinding) activity.binding).etText.setText("https://twitter.com/someone/status/1800000000000000002");
        ((TwitterBinding) activity.binding).btnDownload.performClick();
        // Reaching two requests shows the second link on the same screen produced its own
        // download.
        assertTrue(TestNetwork.waitFor(() -> downloads(activity).getRequestCount() == 2));
    }

    @Test
    public void lookupLogsOnlyTheRequestAndResponseLines() throws Exception {
        List<String> logged = new ArrayList<>();
        // Collects the message of every record logged while the lookup runs.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okHttp = Logger.getLogger("okhttp3.OkHttpClient");
        // The handler is removed in finally, so it never outlives this test even if the download
        // fails.
        okHttp.addHandler(handler);
        try {
            tapDownload("https://twitter.com/someone/status/1800000000000000001");
        } finally {
            okHttp.removeHandler(handler);
        }
        // At least one line must be logged, and each must start with an arrow; OkHttp writes
        // headers and bodies without these arrows, so only request and response lines may appear.
        assertFalse(logged.isEmpty());
        for (String line : logged) {
            assertTrue(line, line.startsWith("--> ") || line.startsWith("<-- "));
        }
    }

    @Test
    public void videoTweetDownloadsTheLastEntry() throws Exception {
        ACTVideoTwitter activity = tapDownload("https://mobile.twitter.com/someone/status/1800000000000000002");
        // A video tweet downloads the last entry of its media list, here 3_1280x720.mp4.
        assertDownload(activity, MEDIA + "1800000000000000002/3_1280x720.mp4", "3_1280x720.mp4");
    }

    @Test
    public void tweetWithoutMediaSaysSo() throws Exception {
        ACTVideoTwitter activity = tapDownload("https://twitter.com/someone/status/1800000000000000003");
        // A tweet with no media yields the no_media_on_tweet toast and no request.
        assertEquals(activity.getString(R.string.no_media_on_tweet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void linkWithoutIdSendsNothingAndLeavesNoProgress() {
        ACTVideoTwitter activity = open();
        ((TwitterBinding) activity.binding).etText.setText("https://twitter.com/someone");
        ((TwitterBinding) activity.binding).btnDownload.performClick();
        // A link without a status id is refused at once: no dialog is ever made, so the static
        // stays null, and the invalid-URL toast is shown without waiting.
        assertNull(AppUtils.dialog);
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void offlineSaysNoConnection() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the connectivity check fails, so the no_net_conn toast ends
        // the wait and no request is queued.
        shadowOf(manager).setActiveNetworkInfo(null);
        ACTVideoTwitter activity = tapDownload("https://twitter.com/someone/status/1800000000000000001");
        assertEquals(activity.getString(R.string.no_net_conn), ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void howToPanelShowsOnFirstVisitOnly() {
        ACTVideoTwitter first = open();
        assertEquals(View.VISIBLE, ((TwitterBinding) first.binding).layoutHowTo.lnrMain.getVisibility());
        // A second screen opened in the same test hides the panel, so the first visit is
        // remembered beyond the first activity instance; tapping ivInfo shows the panel again.
        ACTVideoTwitter second = open();
        assertEquals(View.GONE, ((TwitterBinding) second.binding).layoutHowTo.lnrMain.getVisibility());
        ((TwitterBinding) second.binding).ivInfo.performClick();
        assertEquals(View.VISIBLE, ((TwitterBinding) second.binding).layoutHowTo.lnrMain.getVisibility());
    }
}
