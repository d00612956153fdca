package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.content.Intent

class LaunchIntentRunnable(
    val activity: BaseActivity,
    val fIntent: Intent,
    val checkResolve: Boolean,
    val enterAnim: Int,
    val exitAnim: Int,
    val onActivityResult: (Int, Intent?) -> Unit
    ) : Runnable {

    override fun run() {
        // The callback is stored before launching. A later launch replaces it, so only the latest
        // caller's lambda receives the result.
        activity.activityResultCallback = onActivityResult
        val launcher = activity.activityResultLauncher
        if (checkResolve) {
            // Only launch when some activity can handle the intent
            if (fIntent.resolveActivity(activity.packageManager) != null) {
                val context = activity.getActivity()
                launcher.b(fIntent, b0.c_2.a_2(b0.c_2.b_2.a(context, enterAnim, exitAnim)))
            }
        } else {
            val context = activity.getActivity()
            launcher.b(fIntent, b0.c_2.a_2(b0.c_2.b_2.a(context, enterAnim, exitAnim)))
        }
    }
}
