/*
 * Gates work whose constraints require charging: the battery-charging tracker feeds a Boolean to
 * the base controller, which counts the constraint met while charging is reported true and
 * relevant specs exist.
 */
package app.constraints.controllers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;

public final class IdleController extends ConstraintController<Boolean> {
    public IdleController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    public final boolean isConstrained(Boolean isBatteryCharging) {
        return !isBatteryCharging;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging();
    }
}
