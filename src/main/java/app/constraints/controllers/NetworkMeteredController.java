package app.constraints.controllers;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import constraints.NetworkState;
import concurrent.executor.TaskExecutor;
import logging.Logger;
import model.WorkSpec;
import trackers.Trackers;

public final class NetworkMeteredController extends ConstraintController<NetworkState> {
    static {
        Logger.createTag("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    /**
     * On API 26 and later this is met only while connected to a metered network. Older versions
     * check the connection alone, so any connected network qualifies.
     */
    @Override
    public final boolean isSatisfied(NetworkState value) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (!value.isConnected || !value.isMetered) {
                return true;
            }
            return false;
        }
        Logger.get().debug();
        if (!value.isConnected) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isRelevant(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }
}
