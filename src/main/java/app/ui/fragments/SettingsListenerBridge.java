package app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import databinding.FileListBinding;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeFilter;

/**
 * Adapter delegating callbacks to the actual listener/implementor.
 */
public final class SettingsListenerBridge implements SwipeRefreshLayout.OnRefreshListener,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener, NodeFilter {
    /**
     * Each callback casts target to a different type. An instance works only for the callback that
     * matches the object it was built with.
     */
    public final Object target;

    @Override
    public final void onRefresh() {
        FileGridFragment fragment = (FileGridFragment) this.target;
        fragment.loadFiles();
        ((FileListBinding) fragment.binding).swipeRefresh.setRefreshing(false);
    }

    /**
     * Stops at the first text node whose whole text is not blank and sets the flag. If no such
     * node is found, the flag is left unchanged.
     */
    @Override
    public final FilterResult head(Node node, int depth) {
        AtomicBoolean hasText = (AtomicBoolean) this.target;
        if (node instanceof TextNode && !StringUtil.isBlank(((TextNode) node).getWholeText())) {
            hasText.set(true);
            return FilterResult.STOP;
        }
        return FilterResult.CONTINUE;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The dropdown's own holder of the field and its end icon is private to Material: the
        // TextInputLayout holds both (the icon under its id text_input_end_icon).
        TextInputLayout holder = (TextInputLayout) this.target;
        TextView editText = holder.getEditText();
        if (editText != null && editText.getInputType() == 0) {
            // Uses 2 while touch exploration is on and 1 while it is off. A missing field or a
            // nonzero input type is left alone.
            int importantForAccessibility = enabled ? 2 : 1;
            View iconView = holder.findViewById(com.google.android.material.R.id.text_input_end_icon);
            ViewCompat.setImportantForAccessibility(iconView, importantForAccessibility);
        }
    }

    public SettingsListenerBridge(Object target) {
        this.target = target;
    }
}
