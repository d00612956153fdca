package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo

import android.app.Activity
import android.content.pm.PackageManager

import com.google.android.gms.internal.measurement.s9_2
import com.google.android.gms.measurement.internal.s1_2
import com.google.android.gms.measurement.internal.u1_2

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.s_2
import kotlinx.coroutines.k1_2
import kotlinx.coroutines.q_2
import kotlinx.coroutines.r_2
import kotlinx.coroutines.u0

import x9.f_2

/** Permission check and coroutine resume helpers. */
object AppHelper : s1_2, f_2 {

    /**
     * Index 0 of any TypedArray obtained with this array corresponds to R.attr.squareType.
     */
    @JvmField
    val squareTypeAttrs : IntArray = intArrayOf(R.attr.squareType)

    @JvmField
    var appConfig : n3.a_2? = null
    @JvmField
    val instance = AppHelper

    @JvmField
    val undefinedMarker = s_2("UNDEFINED")
    @JvmField
    val reusableClaimedMarker = s_2("REUSABLE_CLAIMED")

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
        return c0.a_2.a(activity, permission) == PackageManager.PERMISSION_GRANTED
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

        // Only a DispatchedContinuation carries a dispatcher and the _state and resumeMode fields;
        // any other continuation is resumed directly with result.
        if (cont is DispatchedContinuation<T>) {
            // Unwrap exception from the result if any
            val exception = result.exceptionOrNull()

            // Map to a possible state representing success/failure
            val state = exception?.let { q_2(it, false) } ?: if (cancelHandler != null) {
                // A failure becomes q_2 wrapping the exception with false; a success with a
                // handler pairs the handler and value in r_2; without a handler the bare value,
                // possibly null, is stored.
                r_2(cancelHandler, result.getOrNull())
            } else {
                result.getOrNull()
            }

            // Decide how to dispatch the continuation: resume immediately or via the dispatcher
            val contDispatcher: CoroutineDispatcher = cont.dispatcher
            val contContext = cont.context
            // _state and resumeMode must be set before dispatch, because the dispatched run reads
            // them rather than result.
            if (contDispatcher.X()) {
                cont._state = state // Store state for later resume
                cont.resumeMode = 1 // Cancellable resume mode
                contDispatcher.dispatch(contContext, cont) // Dispatch resume via the coroutine dispatcher
            } else {
                // When X() is false the coroutine is resumed or queued on the current thread
                // instead.
                resumeSynchronously(cont = cont, contContext = contContext, state = state, result = result)
            }
        } else {
            // Direct resume for non-dispatched continuations
            cont.resumeWith(result)

        }

    }

    /**
     * Resumes a dispatched continuation on the current thread through the thread's event loop,
     * taking care of cancellation and thread context handling.
     *
     * @param state The state stored on the continuation when it is queued on an active event loop.
     * @param cont The dispatched continuation to be resumed.
     * @param contContext The context of [cont], used to look up its job for cancellation.
     * @param result The outcome (either a success value or an exception) to resume the coroutine with.
     */
    private fun <T> resumeSynchronously(
        state: Any?,
        cont: DispatchedContinuation<T>,
        contContext: CoroutineContext,
        result: Result<T>
    ) {

        // Event loop of the current thread
        val eventLoop = k1_2.a()

        // When b0() is true the continuation is queued like the dispatch path, with state stored
        // first, and is not run here.
        if (eventLoop.b0()) {
            // Queue the continuation on the already running event loop
            cont._state = state
            cont.resumeMode = 1
            eventLoop.Z(cont)
        } else {
            // Run the continuation directly in this thread
            eventLoop.a0(true)

            // a0(true) is paired with Y() on every exit: at the end, or before rethrowing when
            // handleFatalException itself throws.
            try {
                // Cancellation Check: Was the coroutine cancelled before resume?
                val job = contContext[u0.b_2.c]
                var performResume: Boolean = false // Set when the job was cancelled

                // Check if the job exists and is no longer active
                if (job != null && !job.a()) {
                    // Cancellation Handling: Resume with cancellation exception
                    val cancellationException = job.s()
                    // cancelCompletedResult receives the stored state before the continuation is
                    // failed with the job's exception.
                    cont.cancelCompletedResult(state, cancellationException)
                    cont.resumeWith(Result.failure(cancellationException))
                    performResume = true // Don't do normal resume logic
                }


                // Normal Path (No Cancellation):
                if (!performResume){

                    val continuation = cont.continuation
                    val contValue = cont.countOrElement

                    // Context of the wrapped continuation
                    val newContContext = continuation.context

                    // Update thread context ThreadLocal if applicable
                    val oldValue = ThreadContextKt.c(newContContext, contValue)
                    // CoroutineContextKt.c is consulted only when oldValue differs from
                    // ThreadContextKt.a; otherwise undispatchedCompletion stays null and the
                    // restore always runs.
                    val undispatchedCompletion = if (oldValue !== ThreadContextKt.a) {
                        CoroutineContextKt.c(
                            continuation,
                            newContContext,
                            oldValue
                        )
                    } else {
                        null
                    }
                    try {
                        // Perform the actual coroutine resume
                        continuation.resumeWith(result)
                    } finally {
                        // Always restore the thread context ThreadLocal
                        if (undispatchedCompletion == null || undispatchedCompletion.j0()) {
                            // Restoring is skipped only when undispatchedCompletion is non-null
                            // and j0() returns false.
                            ThreadContextKt.a(newContContext, oldValue)
                        }
                    }

                }


                // Run the tasks queued on the event loop
                while (eventLoop.c0()) {
                    // Continue processing the event loop
                }

            } catch (e: Throwable) {
                try {
                    // Exceptions from the resume or from draining the loop are handed here instead
                    // of propagating to the caller.
                    cont.handleFatalException(e, null)
                } catch (e: Throwable) {
                    eventLoop.Y()
                    throw e
                }
            }
            eventLoop.Y()
        }
    }



    override fun zza_4(): Any? {
        u1_2.a
        return s9_2.d.zza().zzk()
    }
}
