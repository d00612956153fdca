/*
 * Launches an intent through the activity's launcher with custom enter and exit animations, after
 * storing the result handler on the activity. When checkResolve is set, the launch happens only if
 * the package manager resolves the intent.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat

class LaunchIntentRunnable(
    val activity: BaseActivity,
    val intent: Intent,
    val checkResolve: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
    val onActivityResult: (Int, Intent?) -> Unit
    ) : Runnable {

    override fun run() {
        // Stored before any launch, because MultiCallbackAdapter.onActivityResult reads this
        // field; it is replaced even when no launch follows.
        activity.mOnActivityResult = onActivityResult
        val launcher = activity.launcher
        if (checkResolve) {
            // Only launch when some activity can handle the intent
            if (intent.resolveActivity(activity.packageManager) != null) {
                val context = activity.baseActivity
                launcher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim))
            }
        } else {
            val context = activity.baseActivity
            launcher.launch(intent, ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim))
        }
    }
}
