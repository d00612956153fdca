/*
 * Drives BatteryNotLowController with a sticky battery broadcast and a later low-battery
 * broadcast, and records what WorkManager's tracker passes to a test callback. The controller
 * takes the test's WorkConstraintsTrackerImpl as its callback, so met and not-met reports arrive
 * as lists of work-spec ids. updateWorkSpecs selects specs by their battery-not-low constraint,
 * and the state field follows the broadcasts.
 */
package app.constraints.controllers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.work.Constraints;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl;
import androidx.work.impl.model.WorkSpec;

import concurrent.executor.MainThreadExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A battery-not-low controller over WorkManager's tracker reports its work specs met, then not met. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryNotLowControllerTest {

    @Test
    public void reportsMatchingSpecsAsTheBatteryChanges() {
        Application app = RuntimeEnvironment.getApplication();
        // Sticky, so it is there as the current battery state when the controller starts tracking:
        // 80 of a scale of 100 while discharging, which the test expects to count as not low.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));

        List<String> met = new ArrayList<>();
        List<String> notMet = new ArrayList<>();
        WorkConstraintsCallback callback = new WorkConstraintsCallback() {
            @Override
            public void onAllConstraintsMet(List<WorkSpec> workSpecs) {
                for (WorkSpec spec : workSpecs) met.add(spec.id);
            }

            @Override
            public void onAllConstraintsNotMet(List<WorkSpec> workSpecs) {
                for (WorkSpec spec : workSpecs) notMet.add(spec.id);
            }
        };
        BatteryNotLowController controller = new BatteryNotLowController(app,
                new MainThreadExecutor(Executors.newSingleThreadExecutor()));
        // Set through the field directly, so reports go through this tracker to the test callback.
        controller.callback = new WorkConstraintsTrackerImpl(callback,
                new androidx.work.impl.constraints.controllers.ConstraintController<?>[0]);

        WorkSpec needsBattery = new WorkSpec("needs-battery", "Worker");
        needsBattery.constraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build();
        // Has default constraints, so it must be left out of the matching ids.
        WorkSpec plain = new WorkSpec("plain", "Worker");
        controller.updateWorkSpecs(Arrays.asList(needsBattery, plain));

        assertEquals(Collections.singletonList("needs-battery"), controller.matchingWorkSpecIds);
        assertEquals(Boolean.TRUE, controller.state);
        assertEquals("needs-battery", met.get(0));

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        // The low-battery broadcast is delivered on the main looper, so the looper is idled before
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.FALSE, controller.state);
        assertEquals(Collections.singletonList("needs-battery"), notMet);

        // An empty list clears the matches, leaving no work spec tracked.
        controller.updateWorkSpecs(Collections.emptyList());
        assertEquals(0, controller.matchingWorkSpecs.size());
    }
}
