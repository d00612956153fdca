package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity
import app.prefs.PrefsUtil
import com.applovin.exoplayer2.a.r0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * As a completion listener, [activity] holds the [BaseActivity] and [onActionDone] the callback;
 * as a continuation, they hold the fetched and the activated config tasks.
 */
class ScreenDataCompleteListener(
    val remoteConfig: fa.b_2,
    val activity: Any,
    val onActionDone: Any
) :
    OnCompleteListener<Boolean>, Continuation<Any?, Any?> {
    /**
     * In the completion role activity must be a BaseActivity and onActionDone a () -> Unit, or the
     * casts throw ClassCastException.
     */
    override fun onComplete(task: Task<Boolean>) {
        val baseActivity = activity as BaseActivity
        @Suppress("UNCHECKED_CAST")
        val onDone = onActionDone as () -> Unit
        val config = remoteConfig
        // A failed task never invokes onDone.
        if (task.isSuccessful) {
            val data = config.b("Vovzoo_Video_Downloader_screen_data")
            if (data.isNotEmpty()) {
                PrefsUtil.putPrefsString(baseActivity, "Vovzoo_Video_Downloader_screen_data", data)
                parseScreenData(data, onDone)
            } else {
                // The cached string may be null; parseScreenData then installs an empty
                // ActivityShowModel.
                parseScreenData(PrefsUtil.getPrefsString(baseActivity, "Vovzoo_Video_Downloader_screen_data"), onDone)
            }
        }
    }

    /**
     * The task argument is ignored; both tasks come from the constructor fields.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchedTask = activity as Task<*>
        val activatedTask = onActionDone as Task<*>
        val config = remoteConfig

        // A failed or null fetch result yields a false task and nothing is written.
        if (!fetchedTask.isSuccessful || fetchedTask.result == null) {
            return Tasks.forResult(false)
        }

        val fetchedConfig = fetchedTask.result as ga.f_2
        val activateSuccess = activatedTask.isSuccessful

        if (activateSuccess) {
            val activatedConfig = activatedTask.result as ga.f_2?
            if (activatedConfig != null && fetchedConfig.c == activatedConfig.c) {
                return Tasks.forResult(false)
            }
        }

        val cacheClient = config.d
        val t1: Task<ga.f_2> =
            Tasks.call(cacheClient.a, ga.c_2(cacheClient, fetchedConfig))

        // The second step runs only if t1 succeeds; continueWith on config.b runs whatever t2's
        // outcome.
        val t2 = t1.onSuccessTask(cacheClient.a, ga.d_2(cacheClient, fetchedConfig))

        return t2.continueWith(config.b, r0_2(config))
    }

}
