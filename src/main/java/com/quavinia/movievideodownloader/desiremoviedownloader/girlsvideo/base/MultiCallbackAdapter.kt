/*
 * Adapts one target object to three callback roles, casting target to the type each role needs: a
 * ClientHealthMetricsStore for apply, a BaseActivity for activity results and a String for the
 * feature callback. Calling a role with any other target throws ClassCastException.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.database.Cursor
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore

class MultiCallbackAdapter(val target: Any) :
    ActivityResultCallback<Any?>,
    FeatureManager.Callback
{
    fun apply(rows: Any?): Any? {
        target as ClientHealthMetricsStore
        rows as Cursor

        // Each row gives column 0 as the dropped count and column 1 as the name; an empty cursor
        // records nothing.
        while (rows.moveToNext()) {
            val droppedCount = rows.getInt(0)
            val name = rows.getString(1)
            target.recordLogEventDropped(droppedCount.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, name)
        }

        return null
    }

    override fun onActivityResult(result: Any?) {
        target as BaseActivity
        result as ActivityResult
        target.mOnActivityResult.invoke(result.resultCode, result.data)
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) ErrorReportHandler.save(target as String)
    }
}
