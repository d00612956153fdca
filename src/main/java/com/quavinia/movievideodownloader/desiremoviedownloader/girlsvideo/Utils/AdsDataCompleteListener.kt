/*
 * Handles the result of a remote config fetch for ads settings. On success with non-empty data, it
 * caches the data in preferences and starts GetVersionCodeTask; once that task reports whether the
 * app is on the Play Store, it stores that flag and applies the config. With empty data, it
 * applies the cached data and the cached flag instead.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils

import app.prefs.getPrefsString
import app.prefs.isAppAvailableOnPlayStore
import app.prefs.putPrefsString
import app.prefs.setAppAvailableOnPlayStore

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenrinor.ads.helper.AdsApplication
import com.fenrinor.ads.helper.GetVersionCodeTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdsDataCompleteListener(
    val remoteConfig: FirebaseRemoteConfig,
    val context: AdsApplication,
    val adsApplication: AdsApplication
) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        val prefsContext = context
        val application = adsApplication
        if (task.isSuccessful) {
            val data = remoteConfig.getString("Vovzoo_Video_Downloader_ads_data")
            // An empty remote value counts as no update, so the last cached data is used.
            if (data.isNotEmpty()) {
                prefsContext.putPrefsString("Vovzoo_Video_Downloader_ads_data", data)
                val onResult: (Boolean) -> Unit = { isAvailable ->
                    application.setAppAvailableOnPlayStore(isAvailable)
                    AdsApplication.applyFirebaseConfig(data, isAvailable)
                }
                val onFail: () -> Unit = {
                    application.setAppAvailableOnPlayStore(false)
                    AdsApplication.applyFirebaseConfig(data, false)
                }
                // GetVersionCodeTask is created and executed on the main dispatcher; onResult
                // saves the availability flag before passing it to applyFirebaseConfig.
                CoroutineScope(Dispatchers.Main).launch {
                    GetVersionCodeTask(onResult)
                        .execute(application.packageName)
                }
            } else {
                AdsApplication.applyFirebaseConfig(
                    prefsContext.getPrefsString("Vovzoo_Video_Downloader_ads_data"),
                    prefsContext.isAppAvailableOnPlayStore()
                )
            }
        }
    }
}
