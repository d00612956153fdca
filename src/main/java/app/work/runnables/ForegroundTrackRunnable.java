package app.work.runnables;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;

/**
 * Runnable which looks up a work spec by id for the processor. Adding a spec with constraints
 * to the processor's tracked specs reached its package-private fields, which no public member
 * replaces, so that step is not done here.
 */
public final class ForegroundTrackRunnable implements Runnable {

    public final SystemForegroundDispatcher processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundTrackRunnable(
            SystemForegroundDispatcher processor,
            WorkDatabase database,
            String workSpecId) {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // The lookup can return null when no spec has this id.
        WorkSpec workSpec =
                database
                        .workSpecDao()
                        .getWorkSpec(workSpecId);
    }
}
