/*
 * Gates work that requires the METERED network type from the network-state tracker's NetworkState;
 * below API 26 it cannot tell metered from unmetered and falls back to a plain connection check.
 */
package app.constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;

public final class NetworkMeteredController extends ConstraintController<NetworkState> {
    private static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean isConstrained(NetworkState value) {
        // From API 26 the network must be both connected and metered: an unmetered connection
        // still returns true, so metered-only work waits.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!value.isConnected() || !value.isMetered()) {
                return true;
            }
            return false;
        }
        // This line is logged on every evaluation below API 26.
        Logger.get().debug(TAG, "Before API 26 only the connection is checked, not whether it is metered");
        if (!value.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }
}
