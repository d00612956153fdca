/*
 * Animator listener whose start and end callbacks only call through to AnimatorListenerAdapter,
 * adding no behaviour of its own.
 */
package ui.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {
    @Override public final void onAnimationEnd(Animator ignored) {
        super.onAnimationEnd(ignored);
    }

    @Override public final void onAnimationStart(Animator ignored) {
        super.onAnimationStart(ignored);
    }
}
