/*
 * Serves either as a LiveData Observer, forwarding each value to target cast as a function, or as
 * a window-insets listener that pads a SearchView's toolbar, depending on what target holds.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView

class WrapperListener(val target: Any) : Observer<Any?>,
    ViewUtils.OnApplyWindowInsetsListener
{

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        target as SearchView
        target.toolbar.let { view ->
            val isRtl = ViewUtils.isLayoutRtl(view)
            // In right-to-left layouts padding.end becomes the start side and padding.start the end
            // side. Insets add to both horizontal sides, and vertical padding is kept.
            val startPadding = if (isRtl) padding.end else padding.start
            val endPadding = if (isRtl) padding.start else padding.end
            // Example: start 16, end 8, left inset 24, right inset 0 gives padding (40, top, 8,
            // bottom) in left-to-right and (32, top, 16, bottom) in right-to-left.
            view.setPadding(
                startPadding + insets.systemWindowInsetLeft,
                padding.top,
                endPadding + insets.systemWindowInsetRight,
                padding.bottom
            )
        }
        // The insets are returned unchanged, so nothing is consumed here.
        return insets
    }

    override fun onChanged(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }
}
