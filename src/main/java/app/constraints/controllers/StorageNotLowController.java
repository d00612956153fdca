package app.constraints.controllers;

import android.content.Context;

import concurrent.executor.TaskExecutor;
import model.WorkSpec;
import trackers.Trackers;

public final class StorageNotLowController extends ConstraintController<Boolean> {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).storageNotLowTracker);
    }

    /**
     * The constraint counts as met only while the tracked value is true; a false value holds
     * matching work back.
     */
    @Override
    public final boolean isSatisfied(Boolean isStorageLow) {
        return !isStorageLow;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }
}
