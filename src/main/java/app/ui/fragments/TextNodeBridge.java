package app.ui.fragments;

import android.view.KeyEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import java.util.concurrent.CountDownLatch;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import databinding.FileListBinding;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

/**
 * Adapter delegating callbacks to the actual listener/implementor.
 */
public final class TextNodeBridge implements SwipeRefreshLayout.OnRefreshListener, AccessibilityViewCommand, Continuation, NodeVisitor {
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
        fragment.loadFiles();
        ((FileListBinding) fragment.binding).swipeRefresh.setRefreshing(false);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        // Expanding or collapsing the sheet is private to the handle; its public key handling does it
        // (the click action would run this command again).
        return bottomSheetDragHandleView.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    /**
     * Appends the whole text of text nodes and a newline for br nodes. Other nodes add nothing.
     */
    @Override
    public final void head(Node nodeIn, int depth) {
        StringBuilder accum = (StringBuilder) this.target;
        if (nodeIn instanceof TextNode) {
            accum.append(((TextNode) nodeIn).getWholeText());
        } else if (nodeIn.normalName().equals("br")) {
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
        countDownLatch.countDown();
        return null;
    }

    public TextNodeBridge(Object target) {
        this.target = target;
    }
}
