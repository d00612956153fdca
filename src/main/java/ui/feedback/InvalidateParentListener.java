/*
 * On each animation frame, invalidates the target view's parent so it redraws; while the view has
 * no parent, the frame does nothing.
 */
package ui.feedback;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidateParentListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public InvalidateParentListener(View target) {
        this.target = target;
    }

    @Override public final void onAnimationUpdate(ValueAnimator animation) {
        View parent = (View) target.getParent();
        if (parent != null) {
            parent.invalidate();
        }
    }
}
