/*
 * Checks, under Robolectric, that a TextNodeBridge set as the accessibility click of a bottom
 * sheet's drag handle toggles the sheet between collapsed and expanded. The test builds a
 * CoordinatorLayout holding a 600-pixel sheet with a 100-pixel peek and swaps the handle's click
 * action for the bridge. It then fires the click twice, letting the main looper run after each
 * click so the sheet settles before its state is read.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** As a drag handle's accessibility click command, the bridge expands and collapses the handle's bottom sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextNodeBridgeTest {

    @Test
    public void handleClickCommandTogglesTheSheet() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The activity is wrapped in a MaterialComponents theme so the Material drag handle and
        // bottom sheet find the theme attributes they read.
        ContextThemeWrapper context = new ContextThemeWrapper(activity,
                com.google.android.material.R.style.Theme_MaterialComponents);
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        FrameLayout sheet = new FrameLayout(context);
        BottomSheetDragHandleView handle = new BottomSheetDragHandleView(context);
        sheet.addView(handle);
        BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
        // A 100-pixel peek in a 600-pixel sheet puts collapsed and expanded at different offsets,
        // so each toggle shows up as a change of state.
        behavior.setPeekHeight(100);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        params.setBehavior(behavior);
        coordinator.addView(sheet, params);
        activity.setContentView(coordinator);
        // Idling runs the layout pass, so the behavior knows its sheet and parent before the first
        // click arrives.
        shadowOf(Looper.getMainLooper()).idle();

        // The handle's own click action is replaced by the bridge, with no custom label.
        ViewCompat.replaceAccessibilityAction(handle, AccessibilityActionCompat.ACTION_CLICK, null, new TextNodeBridge(handle));
        assertTrue(handle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        // One second of looper time lets the settle animation finish; read earlier, the state
        // could still be STATE_SETTLING.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        // A new bridge is set for the second click, so collapsing must come from the sheet's
        // current state and not from anything the first bridge kept.
        ViewCompat.replaceAccessibilityAction(handle, AccessibilityActionCompat.ACTION_CLICK, null, new TextNodeBridge(handle));
        assertTrue(handle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
    }
}
