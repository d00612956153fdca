/*
 * Gates work whose constraints require storage that is not low: the storage-not-low tracker feeds
 * a Boolean to the base controller, which counts the constraint met while that value is true.
 */
package app.constraints.controllers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;

public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    public final boolean isConstrained(Boolean isStorageNotLow) {
        return !isStorageNotLow;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow();
    }
}
