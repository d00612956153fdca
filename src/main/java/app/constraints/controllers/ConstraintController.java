package app.constraints.controllers;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl;
import androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps the work specs needing one constraint (and their IDs), and reports them as met or not met
 * whenever the tracker state or the spec set changes.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public final ArrayList<WorkSpec> matchingWorkSpecs = new ArrayList<>();
    public final ArrayList matchingWorkSpecIds = new ArrayList();
    public OnConstraintUpdatedCallback callback;
    public T state;
    public final ConstraintTracker<T> tracker;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    // Returns true while the given state keeps the constraint from being met.
    public abstract boolean isConstrained(T value);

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
        this.matchingWorkSpecs.clear();
        this.matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (isRelevant(workSpec)) {
                this.matchingWorkSpecs.add(workSpec);
                this.matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (this.matchingWorkSpecIds.isEmpty()) {
            ConstraintTracker<T> tracker = this.tracker;
            // Tracking stops only when this controller was registered and was the last
            // listener.
            tracker.removeListener(this);
        } else {
            ConstraintTracker<T> tracker = this.tracker;
            // Only the first listener starts tracking. It reads the initial state
            // beforehand, so the report (onConstraintChanged) of a new listener already has a value.
            tracker.addListener(this);
        }
        // This also runs when the controller was already registered and add returned false, so the
        // listener still hears the new ID set.
        notifyConstraintListener(this.callback, this.state);
    }

    /**
     * A met constraint needs a WorkConstraintsTrackerImpl as listener or the cast fails. With no
     * matching IDs or no listener, nothing is sent.
     */
    public final void notifyConstraintListener(OnConstraintUpdatedCallback constraintListener, T currentValue) {
        if (!this.matchingWorkSpecIds.isEmpty() && constraintListener != null) {
            // A null state counts as not met. A met constraint reports only the IDs whose other
            // constraints also hold, which may be an empty list.
            if (currentValue != null && !isConstrained(currentValue)) {
                WorkConstraintsTrackerImpl workConstraintsTracker = (WorkConstraintsTrackerImpl) constraintListener;
                ArrayList<WorkSpec> constrainedWorkSpecs = new ArrayList<>();
                Iterator<WorkSpec> it = matchingWorkSpecs.iterator();
                while (it.hasNext()) {
                    WorkSpec workSpec = it.next();
                    if (workConstraintsTracker.areAllConstraintsMet(workSpec.id)) {
                        Logger logger = Logger.get();
                        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
                        logger.debug(tag, String.format("Constraints met for %s", workSpec.id));
                        constrainedWorkSpecs.add(workSpec);
                    }
                }
                // The tracker hands the met specs to its own WorkConstraintsCallback.
                workConstraintsTracker.onConstraintMet(constrainedWorkSpecs);
                return;
            }
            constraintListener.onConstraintNotMet(matchingWorkSpecs);
        }
    }
}
