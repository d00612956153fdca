/*
 * Gates work that requires the NOT_ROAMING network type, reading NetworkState from the
 * network-state tracker with no check on the Android version.
 */
package app.constraints.controllers;

import android.content.Context;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;

/**
 * Tracks the NOT_ROAMING {@link NetworkType}.
 */
public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    private static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean isConstrained(NetworkState value) {
        // Constrained unless both checks pass: connected while roaming gives true, disconnected
        // gives true, connected and not roaming gives false.
        return !value.isConnected() || !value.isNotRoaming();
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }
}
