package app.constraints.controllers;

import constraints.TrackerListener;
import constraints.WorkConstraintsCallback;
import constraints.WorkConstraintsTracker;
import logging.Logger;
import model.WorkSpec;
import trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps the IDs of work specs needing one constraint, and reports them as met or not met whenever
 * the tracker state or the spec set changes.
 */
public abstract class ConstraintController<T> implements TrackerListener<T> {
    public final ArrayList matchingWorkSpecIds = new ArrayList();
    public ConstraintListener callback;
    public T state;
    public final ConstraintTracker<T> tracker;

    public interface ConstraintListener {

    }

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    // Returns true while the given state keeps the constraint from being met.
    public abstract boolean isSatisfied(T value);

    public abstract boolean isRelevant(WorkSpec workSpec);

    /**
     * Stores the state before notifying, so the final notify in updateWorkSpecs sends the same
     * value.
     */
    @Override
    public final void onConstraintChanged(T newState) {
        this.state = newState;
        notifyConstraintListener(this.callback, newState);
    }

    /**
     * Rebuilds the ID list from scratch. The controller stays registered with its tracker only
     * while at least one spec matches.
     */
    public final void updateWorkSpecs(Collection<WorkSpec> workSpecs) {
        this.matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (isRelevant(workSpec)) {
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (this.matchingWorkSpecIds.isEmpty()) {
            ConstraintTracker<T> tracker = this.tracker;
            synchronized (tracker.lock) {
                // Tracking stops only when this controller was registered and was the last
                // listener.
                if (tracker.listeners.remove(this) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking();
                }
            }
        } else {
            ConstraintTracker<T> tracker2 = this.tracker;
            synchronized (tracker2.lock) {
                if (tracker2.listeners.add(this)) {
                    // Only the first listener starts tracking. It reads the initial state
                    // beforehand, so the report below already has a value.
                    if (tracker2.listeners.size() == 1) {
                        tracker2.currentState = tracker2.getInitialState();
                        Logger logger = Logger.get();
                        int tag = ConstraintTracker.TAG;
                        String.format("%s: initial state = %s", tracker2.getClass().getSimpleName(), tracker2.currentState);
                        logger.debug();
                        tracker2.startTracking();
                    }
                    onConstraintChanged(tracker2.currentState);
                }
            }
        }
        // This also runs when the controller was already registered and add returned false, so the
        // listener still hears the new ID set.
        notifyConstraintListener(this.callback, this.state);
    }

    /**
     * The listener must be a WorkConstraintsTracker or the cast fails. With no matching IDs or no
     * listener, nothing is sent.
     */
    public final void notifyConstraintListener(ConstraintListener constraintListener, T t) {
        if (!this.matchingWorkSpecIds.isEmpty() && constraintListener != null) {
            // A null state counts as not met. A met constraint reports only the IDs whose other
            // constraints also hold, which may be an empty list.
            if (t != null && !isSatisfied(t)) {
                ArrayList workSpecIds = this.matchingWorkSpecIds;
                WorkConstraintsTracker workConstraintsCallback = (WorkConstraintsTracker) constraintListener;
                synchronized (workConstraintsCallback.lock) {
                    ArrayList constrainedWorkSpecIds = new ArrayList();
                    Iterator it = workSpecIds.iterator();
                    while (it.hasNext()) {
                        String workSpecId = (String) it.next();
                        if (workConstraintsCallback.areAllConstraintsMet(workSpecId)) {
                            Logger logger = Logger.get();
                            int tag = WorkConstraintsTracker.TAG;
                            String.format("Constraints met for %s", workSpecId);
                            logger.debug();
                            constrainedWorkSpecIds.add(workSpecId);
                        }
                    }
                    WorkConstraintsCallback callback = workConstraintsCallback.callback;
                    if (callback != null) {
                        callback.onAllConstraintsMet(constrainedWorkSpecIds);
                    }
                }
                return;
            }
            WorkConstraintsTracker workConstraintsCallback2 = (WorkConstraintsTracker) constraintListener;
            ArrayList workSpecIds2 = this.matchingWorkSpecIds;
            synchronized (workConstraintsCallback2.lock) {
                WorkConstraintsCallback callback2 = workConstraintsCallback2.callback;
                if (callback2 != null) {
                    callback2.onAllConstraintsNotMet(workSpecIds2);
                }
            }
        }
    }
}
