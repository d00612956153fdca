package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.content.Intent

/**
 * Starts the intent from activity.baseActivity, applies the transition, and finishes only when
 * isNeedToFinish is set.
 */
class StartActivityRunnable(
    private val activity: BaseActivity,
    private val intent: Intent,
    private val isNeedToFinish: Boolean,
    @Suppress("SameParameterValue") private val enterAnimId: Int,
    @Suppress("SameParameterValue") private val exitAnimId: Int
) : Runnable {
    override fun run() {
        with(activity.baseActivity) {
            startActivity(this@StartActivityRunnable.intent)
            overridePendingTransition(enterAnimId, exitAnimId)
            if (isNeedToFinish) finish()
        }
    }
}
