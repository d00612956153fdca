/*
 * Gates work that requires the CONNECTED network type, judging the network-state tracker's
 * NetworkState more strictly on newer Android versions.
 */
package app.constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;

public final class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean isConstrained(NetworkState value) {
        // From API 26 a connection must also be validated: connected but not validated gives true
        // (still constrained), connected and validated gives false; older versions check the
        // connection alone.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!value.isConnected() || !value.isValidated()) {
                return true;
            }
            return false;
        }
        if (!value.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }
}
