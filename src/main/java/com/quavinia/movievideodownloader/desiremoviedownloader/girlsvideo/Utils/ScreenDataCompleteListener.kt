package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity
import app.prefs.getPrefsString
import app.prefs.putPrefsString
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * [activity] holds the [BaseActivity] and [onActionDone] the callback.
 */
class ScreenDataCompleteListener(
    val remoteConfig: FirebaseRemoteConfig,
    val activity: Any,
    val onActionDone: Any
) :
    OnCompleteListener<Boolean> {
    /**
     * activity must be a BaseActivity and onActionDone a () -> Unit, or the
     * casts throw ClassCastException.
     */
    override fun onComplete(task: Task<Boolean>) {
        val baseActivity = activity as BaseActivity
        @Suppress("UNCHECKED_CAST")
        val onDone = onActionDone as () -> Unit
        if (task.isSuccessful) {
            val data = remoteConfig.getString("Vovzoo_Video_Downloader_screen_data")
            if (data.isNotEmpty()) {
                baseActivity.putPrefsString("Vovzoo_Video_Downloader_screen_data", data)
                parseScreenData(data, onDone)
            } else {
                // The cached string may be null; parseScreenData then installs an empty
                // ActivityShowModel.
                parseScreenData(baseActivity.getPrefsString("Vovzoo_Video_Downloader_screen_data"), onDone)
            }
        } else {
            // A failed fetch goes on with the cached screen data.
            parseScreenData(baseActivity.getPrefsString("Vovzoo_Video_Downloader_screen_data"), onDone)
        }
    }

}
