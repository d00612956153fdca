package app.constraints.controllers;

import android.content.Context;

import concurrent.executor.TaskExecutor;
import model.WorkSpec;
import trackers.Trackers;

public final class IdleController extends ConstraintController<Boolean> {
    public IdleController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).idleTracker);
    }

    /**
     * Met only while the tracked value is true, so work waits whenever the tracker reports false.
     */
    @Override
    public final boolean isSatisfied(Boolean isIdle) {
        return !isIdle;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiresDeviceIdle;
    }
}
