/*
 * Exercises the saved-files gallery, its full-screen viewer and the See all launcher under
 * Robolectric. setUp writes two files into Download/StatusSaver/Insta: clip.mp4, which begins with
 * an MP4 ftyp header, and picture, a PNG with no extension. Tests reach the gallery from the main
 * screen's Subscription tab, switch its pager to the Instagram tab and inspect that page's
 * FileGridFragment list. They then follow the started intents into the full view and the player.
 * Every controller made through open is kept in opened and destroyed in reverse order by tearDown.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.fragments.DownloadsFragment;
import app.ui.fragments.FileGridFragment;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.SubscriptionFragment;
import databinding.ActivitySeeAllBinding;
import databinding.ActivityVideoFullViewBinding;
import databinding.ActivityVideoGalleryBinding;
import databinding.ActivityVideoMainBinding;
import databinding.FileListBinding;
import databinding.HomeBinding;
import databinding.SubscriptionBinding;
import support.AppTest;

/** The gallery of saved files, the full view (open, share, play, delete) and "See all". */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Pager index of the Instagram tab, used both for setCurrentItem and for the adapter item; the
     * first test checks the tab title at this index to tie the two together.
     */
    private static final int INSTA_TAB = 2;
    private File insta;
    private File clip;
    private File picture;
    /**
     * Controllers in launch order; tearDown walks the list backwards, so the screen opened last is
     * destroyed first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        AppTest.online();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // As on a device, the public folders lie in the external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        insta = new File(downloads, "StatusSaver/Insta");
        // mkdirs returns false if the folder already exists or cannot be made, so a true result
        // means the folder was freshly created and holds only what setUp writes.
        assertTrue(insta.mkdirs());
        clip = new File(insta, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Eight bytes: a box size of 24 followed by the ftyp tag, the start of an MP4 file;
            // the tests expect this file to get the play icon.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // A name without a dot: shown, opened and shared as a picture.
        picture = new File(insta, "picture");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG, so the dotless file decodes as a real image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The screens of a test go at its end, so their observers of the app-wide network state go too. */
    @After
    public void tearDown() {
        // Going backwards destroys child screens before the screens that started them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views and fragments exist when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** The screen that {@code from} started last, started as the system would. */
    private <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the following
        // start; the class-name check fails early if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    private static void idle() {
        // Runs the main-looper work posted in the next 100 ms, such as click handlers, fragment
        // transactions and activity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the view a real size; without a layout pass ViewPager
        // builds no page views and RecyclerView binds no rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The gallery on the Instagram tab, opened from the Subscription tab's photos tile. */
    private ActivityController<ACTVideoGallery> galleryOnInstaTab() {
        ACTVideoMain main = open(ACTVideoMain.class, null).get();
        ActivityVideoMainBinding bar = (ActivityVideoMainBinding) main.binding;
        // Each tap is followed by idle, so the fragment switch and the tile's click are processed
        // before the fragment is looked up and before the started intent is read.
        bar.navSubscription.performClick();
        idle();
        SubscriptionFragment subscription = (SubscriptionFragment) main.getSupportFragmentManager()
                .findFragmentById(bar.mainContainer.getId());
        ((SubscriptionBinding) subscription.binding).photos.performClick();
        idle();
        ActivityController<ACTVideoGallery> controller = next(main, ACTVideoGallery.class);
        ActivityVideoGalleryBinding gallery = (ActivityVideoGalleryBinding) controller.get().binding;
        // The first layout lets the pager build its pages; after switching to INSTA_TAB and
        // idling, a second layout sizes the Instagram page's list so its rows can be found.
        layout(gallery.root);
        gallery.viewpager.setCurrentItem(INSTA_TAB);
        idle();
        layout(gallery.root);
        return controller;
    }

    private static FileGridFragment instaPage(ACTVideoGallery gallery) {
        ViewPager pager = ((ActivityVideoGalleryBinding) gallery.binding).viewpager;
        // The item at INSTA_TAB is cast to FileGridFragment; its binding and files list are then
        // read directly.
        return (FileGridFragment) ((ACTVideoGallery.GalleryPagerAdapter) pager.getAdapter()).getItem(INSTA_TAB);
    }

    private static RecyclerView.ViewHolder row(FileGridFragment page, File file) {
        RecyclerView list = ((FileListBinding) page.binding).recyclerView;
        layout(list);
        // The adapter position comes from the fragment's own files list, so the test does not
        // depend on the order in which files are listed.
        return list.findViewHolderForAdapterPosition(page.files.indexOf(file));
    }

    @Test
    public void foldersListTheirFilesOrShowTheEmptyViewAndReloadOnResume() throws IOException {
        ActivityController<ACTVideoGallery> controller = galleryOnInstaTab();
        ACTVideoGallery gallery = controller.get();
        ActivityVideoGalleryBinding screen = (ActivityVideoGalleryBinding) gallery.binding;
        // The gallery has nine tabs, and the one at INSTA_TAB carries the Instagram label.
        assertEquals(9, screen.tabs.getTabCount());
        assertEquals(gallery.getString(R.string.tile_instagram_label), screen.tabs.getTabAt(INSTA_TAB).getText().toString());

        FileGridFragment page = instaPage(gallery);
        FileListBinding list = (FileListBinding) page.binding;
        assertEquals(View.VISIBLE, list.swipeRefresh.getVisibility());
        assertEquals(View.GONE, list.emptyView.getVisibility());
        // Two rows for the two setUp files, laid out in a three-column grid; only the video row
        // shows the play icon.
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        ImageView clipPlay = row(page, clip).itemView.findViewById(R.id.iv_play);
        assertEquals(View.VISIBLE, clipPlay.getVisibility());
        assertEquals(View.GONE, row(page, picture).itemView.findViewById(R.id.iv_play).getVisibility());

        // The play icon of a video opens the player with its path.
        clipPlay.performClick();
        idle();
        Intent play = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ACTVideoVideoPlayer.class.getName(), play.getComponent().getClassName());
        // The player receives the clip's absolute path in the extra "PathVideo".
        assertEquals(clip.getPath(), play.getStringExtra("PathVideo"));

        // A file saved meanwhile shows when the screen comes back.
        assertTrue(new File(insta, "later.jpg").createNewFile());
        // Pausing and resuming re-runs onResume; the count going from 2 to 3 with later.jpg shows
        // the folder is read again rather than the earlier list being kept.
        controller.pause().resume();
        idle();
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());

        // Nothing was saved from YouTube: its page shows the empty view.
        screen.viewpager.setCurrentItem(0);
        idle();
        // Page 0 is a DownloadsFragment but uses the same FileListBinding; with no files it shows
        // the empty view and hides the swipe refresh, the reverse of the Insta page.
        FileListBinding youtube = (FileListBinding) ((DownloadsFragment)
                ((ACTVideoGallery.GalleryPagerAdapter) screen.viewpager.getAdapter()).getItem(0)).binding;
        assertEquals(View.VISIBLE, youtube.emptyView.getVisibility());
        assertEquals(View.GONE, youtube.swipeRefresh.getVisibility());
    }

    /** The page of the full view showing a video (play icon shown) or a picture. */
    private static View page(ViewPager pager, boolean video) {
        // Pages are told apart by the play icon's visibility rather than by child index, because
        // ViewPager's child order need not follow adapter positions.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ((child.findViewById(R.id.im_vpPlay).getVisibility() == View.VISIBLE) == video) {
                return child;
            }
        }
        throw new AssertionError("no page for " + (video ? "the video" : "the picture"));
    }

    private static Intent shared(ACTVideoFullView fullView, View page) {
        page.findViewById(R.id.im_share).performClick();
        // Share must start a chooser; the send intent it wraps is returned from EXTRA_INTENT.
        Intent chooser = shadowOf(fullView).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aTappedFileOpensInTheFullViewToShareAndDelete() {
        ACTVideoGallery gallery = galleryOnInstaTab().get();
        FileGridFragment page = instaPage(gallery);
        row(page, picture).itemView.findViewById(R.id.rl_main).performClick();
        idle();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ACTVideoFullView.class.getName(), view.getComponent().getClassName());
        // The whole file list and the tapped index are passed on, so the full view can page
        // through every file in the folder, starting at the tapped one.
        assertEquals(page.files, view.getSerializableExtra("ImageDataFile"));
        int position = view.getIntExtra("Position", -1);
        assertEquals(picture, page.files.get(position));

        ACTVideoFullView fullView = open(ACTVideoFullView.class, view).get();
        ViewPager pager = ((ActivityVideoFullViewBinding) fullView.binding).viewpager;
        layout(pager);
        // The pager opens on the passed position and holds one page per file, here 2.
        assertEquals(position, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());

        Intent sharePicture = shared(fullView, page(pager, false));
        assertEquals("image/*", sharePicture.getType());
        Uri uri = sharePicture.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(fullView.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/StatusSaver/Insta/picture"));
        assertEquals("video/*", shared(fullView, page(pager, true)).getType());

        page(pager, true).findViewById(R.id.im_vpPlay).performClick();
        idle();
        Intent play = shadowOf(fullView).getNextStartedActivity();
        assertEquals(ACTVideoVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getPath(), play.getStringExtra("PathVideo"));

        // Delete: the file and its page go; the last one closes the screen.
        page(pager, false).findViewById(R.id.im_delete).performClick();
        // After the delete the pager is laid out again, so the removed page's view is dropped; one
        // adapter item and one child remain, and the screen stays open until the last file is
        // deleted.
        layout(pager);
        assertFalse(picture.exists());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, pager.getChildCount());
        assertFalse(fullView.isFinishing());
        page(pager, true).findViewById(R.id.im_delete).performClick();
        assertFalse(clip.exists());
        assertTrue(fullView.isFinishing());
    }

    @Test
    public void seeAllOpensADownloader() {
        ACTVideoMain main = open(ACTVideoMain.class, null).get();
        idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentById(((ActivityVideoMainBinding) main.binding).mainContainer.getId());
        ((HomeBinding) home.binding).tvSeeAll.performClick();
        idle();
        // See all starts ACTSeeAll, and its Moj tile starts ACTVideoMoj, whose folderName must be
        // "Moj".
        ACTSeeAll seeAll = next(main, ACTSeeAll.class).get();
        ((ActivitySeeAllBinding) seeAll.binding).moj.performClick();
        idle();
        ACTVideoMoj moj = next(seeAll, ACTVideoMoj.class).get();
        assertEquals("Moj", moj.folderName);
    }
}
