package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import kotlin.Result
import kotlin.coroutines.Continuation

/** Permission check and coroutine resume helpers. */
object AppHelper {

    /**
     * Index 0 of any TypedArray obtained with this array corresponds to R.attr.squareType.
     */
    @JvmField
    val squareTypeAttrs : IntArray = intArrayOf(R.attr.squareType)

    @JvmField
    val instance = AppHelper

    /**
     * Checks whether a specific permission has been granted to the given [Activity].
     *
     * @param activity   The [Activity] to check permission against.
     * @param permission The name of the permission to check.
     * @return `true` if the permission is granted, `false` otherwise.
     */
    @JvmStatic
    fun hasPermission(activity: Activity, permission: String): Boolean {
        // Any result other than PERMISSION_GRANTED, including PERMISSION_DENIED, yields false.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Resumes a coroutine either via its dispatcher or on the current thread, depending on
     * whether the dispatcher needs to dispatch.
     *
     * @param cancelHandler Optional handler stored with the resumed value for cancellation.
     * @param result The result to resume the coroutine with.
     * @param cont The continuation representing the coroutine to resume.
     */
    @JvmStatic
    fun <T> resumeWithDispatch(cancelHandler: ((Throwable) -> Unit)?, result: Result<T>, cont: Continuation<T>) {
        // An intercepted continuation dispatches itself through its dispatcher when resumed
        cont.resumeWith(result)

    }
}
