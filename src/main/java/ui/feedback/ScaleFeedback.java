/*
 * Gives a view press feedback by scaling it. attach installs a ScaleTouchListener, which calls
 * animateScale to shrink the view on press and return it to restingScale on release. The view is
 * held through a WeakReference, so later calls check it for null. One AnimatorSet per instance
 * lets each new animation cancel the previous one.
 */
package ui.feedback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

@SuppressLint("ClickableViewAccessibility")
public final class ScaleFeedback {
    public final WeakReference<View> viewRef;
    public final AccelerateDecelerateInterpolator pressInterpolator;
    public final AccelerateDecelerateInterpolator releaseInterpolator;
    /**
     * Read from scaleX at construction and used as the release target for both axes.
     */
    public final float restingScale;

    public AnimatorSet animatorSet;

    public static final AccelerateDecelerateInterpolator sharedInterpolator =
            new AccelerateDecelerateInterpolator();

    public ScaleFeedback(View view) {
        pressInterpolator = sharedInterpolator;
        releaseInterpolator = sharedInterpolator;

        viewRef = new WeakReference<>(view);
        @SuppressWarnings("ConstantConditions")
        View originalView = viewRef.get();
        // Required because ScaleTouchListener ignores touches on views that are not clickable.
        originalView.setClickable(true);
        restingScale = view.getScaleX();
    }

    public static ScaleFeedback attach(View view) {
        ScaleFeedback scaler = new ScaleFeedback(view);

        View originalView = scaler.viewRef.get();
        if (originalView != null) {
            originalView.setOnTouchListener(new ScaleTouchListener(scaler));
        }

        return scaler;
    }

    public final void setClickListener(View.OnClickListener listener) {
        View originalView = viewRef.get();
        if (originalView != null) {
            originalView.setOnClickListener(listener);
        }
    }

    /**
     * Duration is in milliseconds; ScaleTouchListener passes 50 for press and 125 for release.
     */
    public static void animateScale(ScaleFeedback scaler, View view, float scale,
            @SuppressWarnings("SameParameterValue") float z, long duration,
            AccelerateDecelerateInterpolator interpolator) {
        // Both the view's property animator and the previous set are cancelled first. A release
        // during a press then starts from the current scale instead of competing with the press
        // animation.
        view.animate().cancel();
        if (scaler.animatorSet != null) {
            scaler.animatorSet.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);

        scaleX.setInterpolator(interpolator);
        scaleX.setDuration(duration);
        scaleY.setInterpolator(interpolator);
        scaleY.setDuration(duration);

        scaler.animatorSet = new AnimatorSet();
        scaler.animatorSet.play(scaleX).with(scaleY);

        scaleX.addListener(new EmptyAnimatorListener());
        scaleX.addUpdateListener(new InvalidateParentListener(view));

        scaler.animatorSet.start();
    }
}
