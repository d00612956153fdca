package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.content.Context
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.v0_2
import com.facebook.internal.q_2
import com.google.android.material.search.SearchView

/**
 * depth selects the branch: 0 needs a BaseActivity, 1 a q_2, and any other value a SearchView.
 */
class DeferredAction(
    val target: KeyEvent.Callback,
    val depth: Int
) : Runnable
{
    override fun run() {
        when (depth) {
            0 -> {
                val activity = target as BaseActivity
                activity.getActivity().finishAfterTransition()
                // Called after finishAfterTransition so the exit uses fade in and fade out.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            1 -> q_2.f(target as q_2)
            else -> {
                val searchView = target as SearchView

                val editText: EditText = searchView.l

                // The focused accessibility event is sent only when the focus request succeeds.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }

                // When y is set and h returns a controller, that controller is used and the
                // input-method fallback is skipped.
                if (searchView.y) {
                    val editTextControllerCompat = v0_2.h(editText)
                    if (editTextControllerCompat != null) {
                        editTextControllerCompat.a.d()
                        return
                    }
                }

                // Fall back to showing the keyboard through the input method service
                val context: Context = editText.context
                c0.a_2.c_2.b(context, InputMethodManager::class.java)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
