/*
 * Turns touch events into ScaleFeedback animations. A press shrinks the view to 0.97 over 50 ms.
 * Release, cancel, or a drag outside the view's original bounds returns it to restingScale over
 * 125 ms. It returns false for every event, so the view's own click handling still runs.
 */
package ui.feedback;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class ScaleTouchListener implements View.OnTouchListener {
    /**
     * Set when a drag leaves the bounds so later moves do not restart the release; cleared on each
     * press.
     */
    public boolean cancelled;
    public Rect bounds;
    public final ScaleFeedback scaler;

    public ScaleTouchListener(ScaleFeedback scaler) {
        this.scaler = scaler;
    }

    @Override public final boolean onTouch(View clickableView, MotionEvent event) {
        if (!clickableView.isClickable()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelled = false;
                bounds = new Rect(clickableView.getLeft(), clickableView.getTop(),
                        clickableView.getRight(), clickableView.getBottom());
                ScaleFeedback.animateScale(scaler, clickableView, .97F, 2, 50, scaler.pressInterpolator);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ScaleFeedback.animateScale(scaler, clickableView, scaler.restingScale, 0, 125,
                        scaler.releaseInterpolator);
                break;
            case MotionEvent.ACTION_MOVE:
                // Release once the finger leaves the view's original bounds
                if (bounds != null && !cancelled) {
                    // Event coordinates are view-relative, so adding left and top maps them into
                    // the parent space of bounds; e.g. left 100, width 200 and x 230 gives 330,
                    // outside 100..300.
                    if (!bounds.contains(clickableView.getLeft() + (int) event.getX(),
                            clickableView.getTop() + (int) event.getY())) {
                        cancelled = true;
                        ScaleFeedback.animateScale(scaler, clickableView, scaler.restingScale, 0, 125,
                                scaler.releaseInterpolator);
                    }
                }
                break;
        }

        return false;
    }
}
