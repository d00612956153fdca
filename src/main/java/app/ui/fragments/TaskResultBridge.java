/*
 * Bridges one stored target object to four unrelated callback interfaces; each method casts the
 * target to the type it needs, so an instance works only for the interface matching the object it
 * was built with, and any other call throws ClassCastException. The refresh path reloads
 * SavedVideosFragment and stops its spinner.
 */
package app.ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

import databinding.FileListBinding;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

/**
 * Adapter delegating callbacks to the actual listener/implementor.
 */
public final class TaskResultBridge implements SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection<Object>, Continuation, NodeVisitor {
    public final Object target;

    @Override
    public final void onRefresh() {
        SavedVideosFragment fragment = (SavedVideosFragment) this.target;
        fragment.loadFiles();
        ((FileListBinding) fragment.binding).swipeRefresh.setRefreshing(false);
    }

    @Override
    public final Object execute() {
        // The initializer's store and scheduler are private: its public call does this loop.
        WorkInitializer rescheduler = (WorkInitializer) this.target;
        rescheduler.ensureContextsScheduled();
        return null;
    }

    /**
     * Only data, comment and CDATA nodes contribute their text; all other nodes are skipped.
     */
    @Override
    public final void head(Node nodeIn, int depth) {
        StringBuilder accum = (StringBuilder) this.target;
        if (nodeIn instanceof DataNode) {
            accum.append(((DataNode) nodeIn).getWholeData());
        } else if (nodeIn instanceof Comment) {
            accum.append(((Comment) nodeIn).getData());
        } else if (nodeIn instanceof CDataNode) {
            accum.append(((CDataNode) nodeIn).getWholeText());
        }
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        // A successful task passes its result on; otherwise its exception is forwarded. The try
        // variants leave an already completed source as it is instead of throwing.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task with a null exception, such as a cancelled one, makes this throw
            // NullPointerException instead of completing the source.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        // The continuation's own result is always null; callers read the outcome from the
        // completion source.
        return null;
    }

    public TaskResultBridge(Object target) {
        this.target = target;
    }
}
