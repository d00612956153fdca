/*
 * Drives the DP frame and hashtag screens under Robolectric with native graphics, so bitmaps are
 * really encoded and decoded. Each test launches a screen through AppTest, taps a row or button,
 * then follows the started activity or reads the toast, the clipboard or the public Pictures
 * folder. AppTest.online runs before every test and AppTest.closeAll after it, so each test starts
 * from the same state.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import databinding.ActDpAnimDetailsBinding;
import databinding.ActDpCreatorBinding;
import databinding.ActHashtagBinding;
import databinding.ActivityRingBinding;
import support.AppTest;

/** DP frames (list, editor, save) and hashtags (categories, text, copy). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DpTest {

    @Before
    public void setUp() {
        AppTest.online();
    }

    @After
    public void tearDown() {
        AppTest.closeAll();
    }

    /**
     * A RecyclerView creates view holders only after measure and layout, so the list is given a
     * 1080 by 1920 size first; without that, findViewHolderForAdapterPosition finds no row and the
     * click fails. Afterwards the main looper advances 100 ms so that work posted by the click,
     * such as starting the next screen, runs before the caller checks.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void framesListOpensTheEditorWithItsPosition() {
        ACTDP dp = AppTest.launch(ACTDP.class);
        RecyclerView list = ((ActivityRingBinding) dp.binding).rcvRecycler;
        // The frames list must hold exactly 40 rows.
        assertEquals(40, list.getAdapter().getItemCount());
        // Tapping row 2 must reach the editor with the extra "pos" set to 2, so the row index is
        // passed through unchanged.
        tapRow(list, 2);
        ACTDpAnimDetails details = AppTest.next(dp, ACTDpAnimDetails.class);
        assertEquals(2, details.getIntent().getIntExtra("pos", -1));
        // A non-null Lottie composition shows the animation for the chosen frame was loaded.
        assertNotNull(((ActDpAnimDetailsBinding) details.binding).lavAnim.getComposition());
    }

    @Test
    public void aPickedPhotoIsSavedFramedAsPng() {
        // Position 0 opens the editor on the first frame, as if row 0 had been tapped.
        Intent open = new Intent().putExtra("pos", 0);
        ACTDpAnimDetails details = AppTest.launch(ACTDpAnimDetails.class, open);
        ActDpAnimDetailsBinding screen = (ActDpAnimDetailsBinding) details.binding;
        screen.btnSelectPhoto.performClick();
        // Select Photo must start an ACTION_PICK over external images for a result; that same
        // intent is answered below.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A 40 by 40 ARGB PNG is written to the cache dir, and its file URI is delivered with
        // RESULT_OK as the picked image.
        File photo = new File(details.getCacheDir(), "photo.png");
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, newStream(photo));
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(screen.ivImage.getDrawable());

        // Saving must show the success toast and leave exactly one PNG named after the app in
        // Pictures, and that PNG must decode back to a bitmap.
        screen.btnSavePhoto.performClick();
        assertEquals("DP Generated successfully", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.startsWith(details.getString(R.string.app_name)) && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void aHashtagCategoryShowsItsTextAndCopiesIt() {
        ACTDpCreator creator = AppTest.launch(ACTDpCreator.class);
        tapRow(((ActDpCreatorBinding) creator.binding).rcvRecycler, 3);
        ACTHashtag hashtag = AppTest.next(creator, ACTHashtag.class);
        ActHashtagBinding screen = (ActHashtagBinding) hashtag.binding;
        // The row index and the string-array index match: row 3 must show hashtags[3], and Copy
        // must put that same text on the clipboard.
        String text = hashtag.getResources().getStringArray(R.array.hashtags)[3];
        assertEquals(text, screen.tvHashtags.getText().toString());
        screen.btnCopy.performClick();
        ClipboardManager clipboard = hashtag.getSystemService(ClipboardManager.class);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Turns the checked FileNotFoundException into an AssertionError so the stream can be opened
     * inline inside the compress call.
     */
    private static java.io.OutputStream newStream(File file) {
        try {
            return new java.io.FileOutputStream(file);
        } catch (java.io.FileNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
