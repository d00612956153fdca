package app.constraints.controllers;

import android.content.Context;

import androidx.work.NetworkType;

import constraints.NetworkState;
import concurrent.executor.TaskExecutor;
import logging.Logger;
import model.WorkSpec;
import trackers.Trackers;

/**
 * Tracks the NOT_ROAMING {@link NetworkType}.
 */
public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    static {
        Logger.createTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    /**
     * Met only while connected and not roaming, on every API level. A disconnected state always
     * holds the work back.
     */
    @Override
    public final boolean isSatisfied(NetworkState value) {
        return !value.isConnected || !value.isNotRoaming;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }
}
