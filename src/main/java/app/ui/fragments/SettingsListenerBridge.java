package app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.a2_2;
import androidx.core.view.v0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accessibility.TouchExplorationListener;
import com.facebook.login.LoginClient;
import databinding.FileListBinding;
import text.Strings;
import textfield.InputIconHolder;

import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.i_2;
import org.jsoup.nodes.m_2;
import org.jsoup.select.NodeFilter;

/**
 * Adapter delegating callbacks to the actual listener/implementor.
 */
public final class SettingsListenerBridge implements SwipeRefreshLayout.OnRefreshListener,
        com.applovin.exoplayer2.l.p.a_2, LoginClient.c_2, TouchExplorationListener, NodeFilter {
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
     * Stops at the first m_2 node whose L() is not blank and sets the flag. If no such node is
     * found, the flag is left unchanged.
     */
    @Override
    public final FilterResult a(i_2 node) {
        AtomicBoolean noLetterOrDigit = (AtomicBoolean) this.target;
        List<Element> elements = Element.j;
        if (node instanceof m_2 && !Strings.isBlank(((m_2) node).L())) {
            noLetterOrDigit.set(true);
            return FilterResult.STOP;
        }
        return FilterResult.CONTINUE;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        InputIconHolder holder = (InputIconHolder) this.target;
        TextView editText = holder.editText;
        if (editText != null && editText.getInputType() == 0) {
            // Uses 2 while touch exploration is on and 1 while it is off. A missing field or a
            // nonzero input type is left alone.
            int importantForAutofill = enabled ? 2 : 1;
            WeakHashMap<View, a2_2> viewMap = v0_2.a;
            v0_2.d_2.s(holder.iconView, importantForAutofill);
        }
    }

    public SettingsListenerBridge(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object o) {
        com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) o);
    }
}
