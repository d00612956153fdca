/*
 * Shared set-up for screen tests. online prepares things in order: server, Firebase, network
 * callbacks and finally the network-state value of RemoteConfigHolder. launch records every
 * controller in a static list, so that closeAll can later destroy the screens still alive and
 * empty the list. next checks that the last intent a screen started targets the expected class
 * before launching it.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.fenrinor.ads.helper.utils.RemoteConfigHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.SiteServer;

/**
 * What the device does around a test: server reachable, Firebase started, network up; screens started and,
 * at the end, closed (a screen left open would still watch the network state in the next test).
 */
public final class AppTest {
    /**
     * Static, so it spans tests; closeAll is what empties it, and controllers from earlier tests
     * stay listed until it runs.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private AppTest() {
    }

    public static void online() {
        SiteServer.start();
        // Firebase is started only when no app exists yet for this application, so a second call
        // to online leaves it untouched.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        TestNetwork.up();
        RemoteConfigHolder.INSTANCE.getNetworkState().setValue(true);
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        open.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, null);
    }

    /** Starts the activity that {@code from} started last, as the system would, and returns it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the intent in the message when nothing was started or a different class was;
        // Robolectric's getNextStartedActivity removes the intent from its queue either way.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started: " + intent);
        }
        return launch(expected, intent);
    }

    public static void closeAll() {
        for (ActivityController<?> controller : open) {
            // Screens the test already destroyed are skipped, so none is destroyed twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        open.clear();
    }
}
