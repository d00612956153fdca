/*
 * Exercises the status screen through a content provider registered under the external storage
 * documents authority, whose document IDs map onto real files in a private app directory. setUp
 * registers that provider, seeds the statuses folder with two images, a video, a .nomedia file and
 * a subfolder, and makes background tasks run inline. Each test opens screens through open(),
 * which records their controllers so tearDown can take them down. The helpers page, row and names
 * reach into the pager's fragments and their list rows, and savedCopy finds what a tap wrote under
 * the download path.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrinor.ads.helper.utils.RemoteConfigHolder;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.UriNamePair;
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
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download.DownloadListAdapter;
import app.ui.fragments.ContentFragment;
import app.ui.fragments.ImagesFragment;
import app.ui.fragments.VideosFragment;
import databinding.ActivityWhatsappBinding;
import databinding.ContentBinding;
import databinding.VideoPlayerBinding;
import support.TestNetwork;

/** The status screen: a granted statuses folder listed in two tabs, saving and playing a status. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappTest {
    /**
     * Authority the provider is registered under in setUp, so every URI built with it, the tree
     * URI included, is answered by StorageDocuments.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * Document ID of the statuses folder; StorageDocuments.file drops everything up to the colon,
     * so it resolves to Android/media/com.whatsapp/WhatsApp/Media/.Statuses under the storage
     * root.
     */
    private static final String STATUSES_ID = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /** Plays the device's storage documents provider: document "primary:<path>" is the file storage/<path>. */
    public static final class StorageDocuments extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the test code resolve documents
         * against the same root; it must be set before the first query, as setUp does.
         */
        static File storage;

        /**
         * Keeps the part after the first colon as a relative path, e.g. "primary:Download" becomes
         * storage/Download; an ID with no colon makes indexOf return -1, so the whole ID is used.
         */
        static File file(String documentId) {
            return new File(storage, documentId.substring(documentId.indexOf(':') + 1));
        }

        /**
         * The type follows the name: directories get the directory MIME type, names ending in .mp4
         * get video/mp4, and every other file, b.png and .nomedia included, is reported as
         * image/jpeg.
         */
        private static void addRow(MatrixCursor cursor, String documentId, File file) {
            // MatrixCursor's row builder drops columns the caller's projection did not ask for, so
            // the same three adds work for any projection.
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId)
                    .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                    .add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR
                            : file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A path ending in /children lists the folder's direct entries, each with the ID
            // parent ID + "/" + name, e.g. STATUSES_ID + "/a.jpg"; any other URI yields one row
            // for the document itself.
            String documentId = DocumentsContract.getDocumentId(uri);
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().endsWith("/children")) {
                // listFiles gives no fixed order, which is why names() sorts before comparing.
                for (File child : file(documentId).listFiles()) {
                    addRow(cursor, documentId + "/" + child.getName(), child);
                }
            } else {
                addRow(cursor, documentId, file(documentId));
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens read-only whatever mode is asked; a file deleted after listing makes
            // ParcelFileDescriptor.open throw FileNotFoundException, which is what the
            // deleted-status check drives.
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The application context; its content resolver holds the persisted URI permissions the grant
     * tests read back.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tree URI of the statuses folder: the grant openWithGrant persists and the picker result the
     * screen keeps.
     */
    private final Uri statusesTree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, STATUSES_ID);
    /**
     * Every controller opened by open(), so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Marks the network as up in the shared holder before any screen is built.
        RemoteConfigHolder.INSTANCE.getNetworkState().setValue(true);
        // background work of the screen runs at once, its result is posted to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // getDir creates the directory if needed; it becomes the root that every document ID
        // resolves under.
        StorageDocuments.storage = context.getDir("storage", Context.MODE_PRIVATE);
        // From here on, content resolver calls on AUTHORITY reach a StorageDocuments instance.
        Robolectric.setupContentProvider(StorageDocuments.class, AUTHORITY);
        File statuses = StorageDocuments.file(STATUSES_ID);
        // mkdirs creates the whole path down to .Statuses together with the subfolder "old" that
        // the listing must skip; the assertion stops the test early if the tree could not be made.
        assertTrue(new File(statuses, "old").mkdirs());
        // Each file holds "status " plus its name, so saved copies can be compared byte for byte
        // with their source.
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4", ".nomedia"}) {
            Files.write(new File(statuses, name).toPath(), ("status " + name).getBytes());
        }
    }

    @After
    public void tearDown() {
        // Puts the task executor back so the inline override does not carry over into other tests.
        ShadowPausedAsyncTask.reset();
        // closed screens stop observing the network state the next test's application sets
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * setup() drives the activity through create, start and resume with its view attached; the
     * controller is recorded before the activity is returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private ACTVideoWhatsapp openWithGrant() throws Exception {
        // The grant is persisted before the screen is created, so the screen starts with it
        // already present.
        context.getContentResolver().takePersistableUriPermission(statusesTree, 3);
        ACTVideoWhatsapp activity = open(ACTVideoWhatsapp.class, null);
        // Results are posted to the main looper, so this polls until the second page exists and
        // holds an item; a timeout fails here rather than in a later assertion.
        assertTrue(TestNetwork.waitFor(() -> page(activity, 1) != null && page(activity, 1).items.size() > 0));
        return activity;
    }

    /**
     * Returns null until the screen has set its pager adapter, which is why the waits check for
     * null before reading items.
     */
    private static ContentFragment page(ACTVideoWhatsapp activity, int i) {
        ACTVideoWhatsapp.MediaPagerAdapter adapter =
                (ACTVideoWhatsapp.MediaPagerAdapter) ((ActivityWhatsappBinding) activity.binding).viewpager.getAdapter();
        return adapter == null ? null : (ContentFragment) adapter.getItem(i);
    }

    /**
     * Sorted so the comparisons do not depend on the order in which the provider listed the
     * folder.
     */
    private static List<String> names(ContentFragment page) {
        List<String> names = new ArrayList<>();
        for (UriNamePair item : page.items) {
            names.add(item.name);
        }
        Collections.sort(names);
        return names;
    }

    /** The row of the item with this name, laid out by the page's list. */
    private static DownloadListAdapter.DownloadViewHolder row(ContentFragment page, String name) {
        RecyclerView list = ((ContentBinding) page.binding).recyclerView;
        for (int i = 0; i < page.items.size(); i++) {
            if (page.items.get(i).name.equals(name)) {
                // findViewHolderForAdapterPosition returns null for a position that has not been
                // laid out, so callers get null for rows the list has not bound.
                return (DownloadListAdapter.DownloadViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        // An unknown name fails the test with that name as the message.
        throw new AssertionError(name);
    }

    private static File savedCopy(String extension) {
        // Matches names such as status_1234.png in AppUtils.downloadPath, with extension inserted
        // into the pattern as is; returns the first match, or null when the folder is absent or
        // holds no match.
        File[] saved = new File(AppUtils.downloadPath).listFiles((dir, name) -> name.matches("status_\\d+\\." + extension));
        return saved == null || saved.length == 0 ? null : saved[0];
    }

    @Test
    public void grantedFolderListsImagesAndVideosInTheirTabs() throws Exception {
        ACTVideoWhatsapp activity = openWithGrant();
        ActivityWhatsappBinding binding = (ActivityWhatsappBinding) activity.binding;
        // With the grant present, the permission prompt stays hidden.
        assertEquals(View.GONE, binding.parmisionTV.getVisibility());
        assertEquals(2, binding.tabs.getTabCount());
        // Tab titles are read from each tab's custom TextView, not from the tab's own text.
        assertEquals("Images", ((TextView) binding.tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Videos", ((TextView) binding.tabs.getTabAt(1).getCustomView()).getText().toString());
        // the folder "old" and ".nomedia" are skipped
        assertEquals(List.of("a.jpg", "b.png"), names(page(activity, 0)));
        assertEquals(List.of("c.mp4"), names(page(activity, 1)));
        // The play icon is hidden on the image row and shown on the video row.
        assertEquals(View.GONE, row(page(activity, 0), "a.jpg").binding.ivPlay.getVisibility());
        assertEquals(View.VISIBLE, row(page(activity, 1), "c.mp4").binding.ivPlay.getVisibility());
    }

    @Test
    public void tappingStatusesSavesTheirCopies() throws Exception {
        ACTVideoWhatsapp activity = openWithGrant();
        // Each tap is followed by idling the main looper, so the result posted by the background
        // step lands before the next tap.
        row(page(activity, 0), "a.jpg").binding.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(page(activity, 1), "c.mp4").binding.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The image status a.jpg is looked up under a .png name, with its bytes unchanged.
        File image = savedCopy("png");
        File video = savedCopy("mp4");
        assertArrayEquals("status a.jpg".getBytes(), Files.readAllBytes(image.toPath()));
        assertArrayEquals("status c.mp4".getBytes(), Files.readAllBytes(video.toPath()));
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        // Only the video's saved path is checked against the media scanner's list.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getAbsolutePath()));

        // a status gone from the folder is not saved and no success is shown
        int toasts = ShadowToast.shownToastCount();
        // The file is deleted after listing, so the row still exists, but opening its document
        // throws FileNotFoundException in openFile.
        assertTrue(new File(StorageDocuments.file(STATUSES_ID), "b.png").delete());
        row(page(activity, 0), "b.png").binding.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged count means no toast of any kind was shown for the failed save, not just no
        // success toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void playIconPlaysTheVideoStatus() throws Exception {
        ACTVideoWhatsapp activity = openWithGrant();
        // The item's URI is read before the tap, to compare with what the player receives.
        UriNamePair video = page(activity, 1).items.get(0);
        row(page(activity, 1), "c.mp4").binding.ivPlay.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The start may be posted rather than immediate, so this polls for it before taking the
        // intent.
        assertTrue(TestNetwork.waitFor(() -> shadow.peekNextStartedActivity() != null));
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(ACTVideoVideoPlayer.class.getName(), intent.getComponent().getClassName());
        // The player gets the document URI as a string extra named "PathVideo".
        assertEquals(video.uri.toString(), intent.getStringExtra("PathVideo"));

        // Robolectric does not launch started activities, so the player is opened here with the
        // captured intent.
        ACTVideoVideoPlayer player = open(ACTVideoVideoPlayer.class, intent);
        ShadowVideoView videoView = shadowOf(((VideoPlayerBinding) player.binding).videoView);
        assertEquals(video.uri.toString(), videoView.getVideoURIString());
        // START means the video view was told to play the URI it was given.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
    }

    @Test
    public void withoutGrantThePromptAsksForTheStatusesFolderAndKeepsIt() throws Exception {
        // Registers a mounted, primary, emulated volume rooted at the provider's storage
        // directory, so a primary volume is present when the prompt builds the picker request.
        StorageManager storage = context.getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated", StorageDocuments.storage, "Internal",
                Process.myUserHandle(), "mounted").setIsPrimary(true).setIsEmulated(true).build());
        ACTVideoWhatsapp activity = open(ACTVideoWhatsapp.class, null);
        ActivityWhatsappBinding binding = (ActivityWhatsappBinding) activity.binding;
        // Without a persisted grant, the prompt is shown.
        assertEquals(View.VISIBLE, binding.parmisionTV.getVisibility());

        binding.parmisionTV.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(2001, picker.requestCode);
        // The picker starts at the statuses folder, given as a plain document URI rather than a
        // tree URI.
        assertEquals(DocumentsContract.buildDocumentUri(AUTHORITY, STATUSES_ID),
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));

        // another folder is not kept
        Uri downloads = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Download");
        // receiveResult finds the pending request by its intent; a result for the Download tree is
        // not kept, so nothing is persisted.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(downloads));
        assertTrue(context.getContentResolver().getPersistedUriPermissions().isEmpty());

        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(statusesTree));
        // The statuses tree becomes the first persisted grant.
        assertEquals(statusesTree, context.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // The images page fills with the two image files, and the prompt then hides.
        assertTrue(TestNetwork.waitFor(() -> page(activity, 0) != null && page(activity, 0).items.size() == 2));
        assertEquals(View.GONE, binding.parmisionTV.getVisibility());
    }

    @Test
    public void android10PagesListTheStatusesFolderAndRefresh() throws Exception {
        // Lists a plain file directory instead of the document tree; statusesDir gives its
        // location, and it must not exist yet or mkdirs returns false.
        File statuses = ImagesFragment.statusesDir();
        assertTrue(statuses.mkdirs());
        File image = new File(statuses, "x.jpg");
        Files.write(image.toPath(), new byte[]{1});
        Files.write(new File(statuses, "y.mp4").toPath(), new byte[]{2});
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);
        // The screen is opened without a grant; the two fragments are added straight to the
        // content view, and commitNow creates their views before the assertions run.
        ACTVideoWhatsapp activity = open(ACTVideoWhatsapp.class, null);
        ImagesFragment images = new ImagesFragment();
        VideosFragment videos = new VideosFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, images).add(android.R.id.content, videos).commitNow();

        // File-based items are named by absolute path and carry file URIs; .nomedia is skipped,
        // and each file appears only on its own page.
        assertEquals(List.of(image.getAbsolutePath()), names(images));
        assertEquals(Uri.fromFile(image), images.items.get(0).uri);
        assertEquals(List.of(new File(statuses, "y.mp4").getAbsolutePath()), names(videos));

        // pull to refresh reads the folder again
        Files.write(new File(statuses, "z.png").toPath(), new byte[]{3});
        SwipeRefreshLayout swipe = ((ContentBinding) images.binding).swipeRefresh;
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection calls the listener directly instead of simulating a drag; a renamed field in
        // the library breaks this test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The re-read is complete when onRefresh returns: the items, the adapter count and the
        // spinner are all checked without idling.
        assertEquals(2, images.items.size());
        assertEquals(2, ((ContentBinding) images.binding).recyclerView.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void openWhatsappButtonLaunchesWhatsapp() {
        // Registers an activity with a main launcher filter under com.whatsapp, so the package
        // manager can resolve a launch intent for it.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        PackageManager packages = context.getPackageManager();
        shadowOf(packages).addActivityIfNotPresent(whatsapp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packages).addIntentFilterForActivity(whatsapp, launcher);
        ACTVideoWhatsapp activity = open(ACTVideoWhatsapp.class, null);

        ((ActivityWhatsappBinding) activity.binding).llOpenWhatsapp.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The started intent targets exactly that registered component.
        assertEquals(whatsapp, started.getComponent());
    }
}
