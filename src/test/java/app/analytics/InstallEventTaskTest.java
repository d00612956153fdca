/*
 * Runs InstallEventTask against the preferences file it records into. A first run must store a
 * positive value under a key built from the application id. A second run for the same id must
 * leave an existing value alone, and another id gets its own entry.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Facebook install-event copy sends the install event once per application id and records it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallEventTaskTest {

    @Test
    public void installPingIsRecordedOncePerApplicationId() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("com.facebook.sdk.attributionTracking",
                Context.MODE_PRIVATE);

        new InstallEventTask(app, "1234").run();
        long first = prefs.getLong("pingForOnDevice1234", 0);
        assertTrue(first > 0);

        // Overwriting with 42 makes an unchanged value visible, since a second write would replace
        // it.
        prefs.edit().putLong("pingForOnDevice1234", 42L).apply();
        new InstallEventTask(app, "1234").run();
        assertEquals(42L, prefs.getLong("pingForOnDevice1234", 0));

        new InstallEventTask(app, "5678").run();
        assertTrue(prefs.getLong("pingForOnDevice5678", 0) > 0);
    }
}
