package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.content.Context
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.search.SearchView

/**
 * kind selects the branch: 0 needs a BaseActivity, and any other value a SearchView.
 */
class DeferredAction(
    val target: KeyEvent.Callback,
    val kind: Int
) : Runnable
{
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                activity.baseActivity.finishAfterTransition()
                // Called after finishAfterTransition so the exit uses fade in and fade out.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            else -> {
                val searchView = target as SearchView

                val editText: EditText = searchView.editText

                // The focused accessibility event is sent only when the focus request succeeds.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }

                // When the insets controller is in use and one is returned, that controller is used
                // and the input-method fallback is skipped.
                if (searchView.isUseWindowInsetsController) {
                    val editTextControllerCompat = ViewCompat.getWindowInsetsController(editText)
                    if (editTextControllerCompat != null) {
                        editTextControllerCompat.show(WindowInsetsCompat.Type.ime())
                        return
                    }
                }

                // Fall back to showing the keyboard through the input method service
                val context: Context = editText.context
                context.getSystemService(InputMethodManager::class.java)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
