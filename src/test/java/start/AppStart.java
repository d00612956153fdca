/*
 * Boots the app as a launcher would and records how it looks. It starts the site server, creates
 * the startup and Firebase content providers, brings the network up and then sets up the splash
 * screen. The main looper is advanced in 100 ms steps of app time while the splash is polled for a
 * started activity. When one appears, it is built from that intent, and every screen shown is
 * drawn into a bitmap and written as a numbered PNG. The loop stops once a second screen is shown
 * or after 600 steps.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.ACTVidSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.SiteServer;
import support.TestNetwork;

/**
 * The start command (README): starts the app as a device would, with Robolectric as the host, and saves a
 * picture of each screen shown under target/screens/. Left out of the test run; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        SiteServer.start();
        // The content providers are created before any activity, as at process start on a device,
        // so the splash finds their initialisation already done.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        TestNetwork.up();
        ActivityController<ACTVidSplash> splash = Robolectric.buildActivity(ACTVidSplash.class).setup();
        Activity shown = splash.get();
        save(shown, 1);
        int screen = 1;
        // The splash fetches its screen data, then waits 5 s for its timer; the main looper runs until
        // another screen starts (at most a minute of the app's time).
        for (int i = 0; i < 600 && screen < 2; i++) {
            // idleFor moves the looper's clock, so 600 steps of 100 ms give the app a minute; the
            // real 50 ms sleep lets background threads make progress between steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                // The class comes from the intent's component, so whatever screen the splash opens
                // is built with that same intent and its extras.
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                save(shown, ++screen);
            }
        }
        System.out.println("START screens shown: " + screen);
    }

    private static void save(Activity activity, int index) throws Exception {
        // Idles first, so pending layout and posted work finish before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view is sized by the qualifiers: 360x640 dp at xhdpi's density of 2 gives
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The index prefix, as in 1-ACTVidSplash.png, keeps the files in the order the screens
        // were shown.
        File file = new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; Android ignores the quality value for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START screen " + file);
    }
}
