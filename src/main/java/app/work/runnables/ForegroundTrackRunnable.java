package app.work.runnables;

import androidx.work.impl.WorkDatabase;

import app.work.model.WorkSpec;
import app.work.model.WorkSpecDaoImpl;

/**
 * Runnable which looks up a work spec by id and, if it has constraints, adds it to the
 * work specs tracked by the processor.
 */
public final class ForegroundTrackRunnable implements Runnable {

    /**
     * The lock on processor.e covers the three updates in run(), so the processor's map and
     * collection change together.
     */
    public final androidx.work.impl.foreground.a_2 processor;
    public final WorkDatabase database;
    public final String workSpecId;

    public ForegroundTrackRunnable(
            androidx.work.impl.foreground.a_2 processor,
            WorkDatabase database,
            String workSpecId) {
        this.processor = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        // The n() result is cast to WorkSpecDaoImpl. The lookup can return null when no spec has
        // this id.
        WorkSpec workSpec =
                ((WorkSpecDaoImpl) database
                        .n())
                        .getWorkSpec(workSpecId);

        // A missing spec or one without constraints leaves processor state unchanged.
        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (processor.e) {
                processor.h.put(workSpecId, workSpec);
                processor.i.add(workSpec);
                processor.j.b(processor.i);
            }
        }
    }
}
