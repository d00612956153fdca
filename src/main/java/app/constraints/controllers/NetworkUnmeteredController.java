/*
 * Gates work needing an unmetered network: the constraint counts as met only while the tracked
 * NetworkState is connected and not metered.
 */
package app.constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.constraints.trackers.Trackers;

public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public final boolean isConstrained(NetworkState value) {
        return !value.isConnected() || value.isMetered();
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        NetworkType requiredNetworkType = workSpec.constraints.getRequiredNetworkType();
        // TEMPORARILY_UNMETERED is claimed only from API 30; below that, such specs are not added
        // to this controller's matching list.
        return requiredNetworkType == NetworkType.UNMETERED ||
                (Build.VERSION.SDK_INT >= 30 && requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED);
    }
}
