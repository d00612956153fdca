/*
 * Runs two Glide transcoders over a real 8x6 red bitmap, with native graphics so that JPEG
 * encoding and decoding work on actual pixels. BitmapBytesTranscoder must give JPEG bytes that
 * decode back to the same size and colour, and it must return the source resource to the pool so
 * the bitmap ends up recycled. DrawableTranscoder must wrap the same Bitmap object. The second
 * test also checks that a TranscoderRegistry entry for Bitmap to byte[] is reported as a transcode
 * target.
 */
package image.transcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Glide transcoder copies turn a Bitmap resource into JPEG bytes and into a drawable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapTranscodersTest {

    /**
     * Solid red, so even after lossy JPEG compression the centre pixel's red channel stays close
     * to 255.
     */
    private static Bitmap redBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void bitmapBecomesJpegBytesAndIsRecycled() {
        Bitmap bitmap = redBitmap();
        Resource<byte[]> bytes = new BitmapBytesTranscoder()
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());

        byte[] jpeg = bytes.get();
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, decoded.getWidth());
        assertEquals(6, decoded.getHeight());
        // (4, 3) is the centre of the 8x6 image; the bound of 240 leaves room for JPEG's lossy
        // colour shift.
        assertTrue(Color.red(decoded.getPixel(4, 3)) > 240);
        // the source resource went back to the pool, which recycles what it does not keep
        assertTrue(bitmap.isRecycled());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bitmapBecomesDrawableOfTheSameBitmap() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = redBitmap();
        Resource<BitmapDrawable> drawable = new DrawableTranscoder(app.getResources())
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());

        // assertSame shows that the drawable holds the very Bitmap it was given, not a copy.
        assertSame(bitmap, drawable.get().getBitmap());

        TranscoderRegistry registry = new TranscoderRegistry();
        // The entry is added straight to entries, and getTranscodeTargets must then give exactly
        // byte[] for Bitmap to byte[].
        registry.entries.add(new TranscoderRegistry.TranscoderEntry<>(Bitmap.class, byte[].class,
                new BitmapBytesTranscoder()));
        assertEquals(Collections.singletonList(byte[].class),
                registry.getTranscodeTargets(Bitmap.class, byte[].class));
    }
}
