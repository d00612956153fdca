/*
 * Gates work whose constraints require a battery that is not low: the battery-not-low tracker
 * feeds a Boolean to the base controller, which counts the constraint met while that value is
 * true.
 */
package app.constraints.controllers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;

public final class BatteryNotLowController extends ConstraintController<Boolean> {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public final boolean isConstrained(Boolean isBatteryNotLow) {
        return !isBatteryNotLow;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow();
    }
}
