package app.ui.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.internal.common.h0_2;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import accessibility.ViewCommand;
import databinding.FileListBinding;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.i_2;
import org.jsoup.nodes.m_2;
import traversal.NodeCallback;

/**
 * Adapter delegating callbacks to the actual listener/implementor.
 */
public final class TextNodeBridge implements SwipeRefreshLayout.OnRefreshListener, ViewCommand, Continuation, NodeCallback {
    /**
     * Each method casts target to its own type. Use an instance only with the callback that
     * matches its target.
     */
    public final Object target;

    /**
     * Reloads before clearing the spinner, so the spinner stays visible during the load.
     */
    @Override
    public final void onRefresh() {
        DownloadsFragment fragment = (DownloadsFragment) this.target;
        int mode = DownloadsFragment.DEFAULT_MODE;
        fragment.loadFiles();
        ((FileListBinding) fragment.binding).swipeRefresh.setRefreshing(false);
    }

    @Override
    public final boolean perform(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        int i = BottomSheetDragHandleView.o;
        return bottomSheetDragHandleView.c();
    }

    /**
     * Appends L() of m_2 nodes and a newline for nodes matching br. Other nodes add nothing.
     */
    @Override
    public final void visit(i_2 nodeIn, int depth) {
        StringBuilder accum = (StringBuilder) this.target;
        List<Element> elements = Element.j;
        if (nodeIn instanceof m_2) {
            accum.append(((m_2) nodeIn).L());
        } else if (nodeIn.x("br")) {
            accum.append("\n");
        }
    }

    /**
     * Counts down whether the task succeeded or failed, so a waiter is always released. The result
     * itself is ignored.
     */
    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = h0_2.a;
        countDownLatch.countDown();
        return null;
    }

    public TextNodeBridge(Object target) {
        this.target = target;
    }
}
