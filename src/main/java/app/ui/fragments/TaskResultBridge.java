package app.ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.h0_2;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import databinding.FileListBinding;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.c_2;
import org.jsoup.nodes.d_2;
import org.jsoup.nodes.e;
import org.jsoup.nodes.i_2;
import scheduling.Rescheduler;
import sync.Synchronizer;
import transport.ScheduledTarget;
import traversal.NodeCallback;

/**
 * Adapter delegating callbacks to the actual listener/implementor.
 */
public final class TaskResultBridge implements SwipeRefreshLayout.OnRefreshListener, Synchronizer.Block, Continuation, NodeCallback {
    public final Object target;

    /**
     * Reloads the saved videos first, then stops the spinner.
     */
    @Override
    public final void onRefresh() {
        SavedVideosFragment fragment = (SavedVideosFragment) this.target;
        int i = SavedVideosFragment.DEFAULT_MODE;
        fragment.loadFiles();
        ((FileListBinding) fragment.binding).swipeRefresh.setRefreshing(false);
    }

    /**
     * Hands every stored target back to the scheduler. An empty store schedules nothing.
     */
    @Override
    public final Object execute() {
        Rescheduler rescheduler = (Rescheduler) this.target;
        for (ScheduledTarget scheduledTarget : rescheduler.store.loadAll()) {
            rescheduler.scheduler.schedule(scheduledTarget, 1);
        }
        return null;
    }

    /**
     * Only e, d_2 and c_2 nodes contribute their L() text; all other nodes are skipped.
     */
    @Override
    public final void visit(i_2 nodeIn, int depth) {
        StringBuilder accum = (StringBuilder) this.target;
        List<Element> elements = Element.j;
        if (nodeIn instanceof e) {
            accum.append(((e) nodeIn).L());
        } else if (nodeIn instanceof d_2) {
            accum.append(((d_2) nodeIn).L());
        } else if (nodeIn instanceof c_2) {
            accum.append(((c_2) nodeIn).L());
        }
    }

    /**
     * Copies the task outcome into the completion source. The trySet calls leave an already
     * completed source unchanged.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = h0_2.a;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task with no exception throws here, before the source is completed.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }

    public TaskResultBridge(Object target) {
        this.target = target;
    }
}
