package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.database.Cursor
import android.view.View
import androidx.core.view.q2_2
import androidx.lifecycle.Observer
import com.google.android.material.internal.x_2
import com.google.android.material.search.SearchView
import java.util.HashSet
import app.lifecycle.k_2

/**
 * Like MultiCallbackAdapter, each override casts target to its own required type.
 */
class WrapperListener(val target: Any) : Observer<Any?>, a6.a_2.a_3<Any?>,
    z5.q_2.a_2<Any?, Any?>,
    x_2.b_2
{

    override fun a(
        v: View,
        insets: q2_2,
        padding: x_2.c_2
    ): q2_2 {
        target as SearchView
        target.i.let { view ->
            val isRtl = x_2.e(view)
            // In right-to-left layouts padding.c becomes the start side and padding.a the end
            // side. Insets add to both horizontal sides, and vertical padding is kept.
            val startPadding = if (isRtl) padding.c else padding.a
            val endPadding = if (isRtl) padding.a else padding.c
            view.setPadding(
                startPadding + insets.c(),
                padding.b,
                endPadding + insets.d(),
                padding.d
            )
        }
        // Insets are returned unchanged, so they still pass on to other handlers.
        return insets
    }

    override fun apply(r: Any?): Any? {
        target as MutableMap<Long, MutableSet<z5.q_2.b_2>>
        r as Cursor

        z5.q_2.h

        // Rows are grouped by the long in column 0. A key's set is created on its first row and
        // reused for later rows.
        while (r.moveToNext()) {
            val key = r.getLong(0)
            var set = target[key]
            if (set == null) {
                set = HashSet()
                target[key] = set
            }
            set.add(z5.q_2.b_2(r.getString(1), r.getString(2)))
        }

        return null
    }

    override fun onChanged(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }

    override fun d(): Any? {
        target as k_2
        target.i.a()
        return null
    }
}
