package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.database.Cursor
import android.util.Log
import android.view.Display
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.applovin.exoplayer2.m.m_2
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import z5.q_2

/**
 * Each override casts target to the type its interface expects, so one instance serves only the
 * callback matching its target; any other call throws ClassCastException.
 */
class MultiCallbackAdapter(val target: Any) :
    ActivityResultCallback<Any?>,
    m_2.b_2.a_2,
    FeatureManager.a_2,
    q_2.a_2<Any?, Any?>,
    y9.a_2.a_3<Any?>
{
    override fun a(provider: y9.b_2<Any?>) {
        target as g9.a_2
        Log.isLoggable("FirebaseCrashlytics", 3)
        val activity_or_service = provider.get() as d9.a_2
        val activity = t.d_2(activity_or_service)

        val subscriber = g9.b_2()
        var subscriberEvent: d9.b_2? =
            activity_or_service.c("clx", subscriber)
        // The "clx" registration is tried first; "crash" is tried only when that returns null.
        if (subscriberEvent == null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            subscriberEvent = activity_or_service.c("crash", subscriber)
        }
        // When both registrations return null, target keeps its current b and a fields.
        if (subscriberEvent != null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val deferred = i9.d_2()
            val analytics = i9.c_2(activity, TimeUnit.MILLISECONDS)

            // Copying queued entries and assigning both fields on subscriber and target happen
            // under target's monitor as one step.
            synchronized(target) {
                // Hand every queued receiver over to the new breadcrumb receiver
                for (e in target.c as ArrayList<j9.a_2>) {
                    deferred.b(e)
                }
                subscriber.b = deferred
                subscriber.a = analytics

                target.b = deferred
                target.a = analytics
            }
        }
    }

    override fun apply(r: Any?): Any? {
        target as q_2
        r as Cursor

        q_2.h

        // Each row gives a count in column 0 and a name in column 1, always reported with
        // MESSAGE_TOO_OLD. An empty cursor reports nothing.
        while (r.moveToNext()) {
            val droppedCount = r.getInt(0)
            val name = r.getString(1)
            target.c(droppedCount, LogEventDropped.Reason.MESSAGE_TOO_OLD, name)
        }

        return null
    }

    override fun onActivityResult(r: Any?) {
        target as BaseActivity
        r as ActivityResult
        target.activityResultCallback.invoke(r.resultCode, r.data)
    }

    override fun c(r: Boolean) {
        FacebookException.a(target as String, r)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(target as m_2, display)
    }
}
