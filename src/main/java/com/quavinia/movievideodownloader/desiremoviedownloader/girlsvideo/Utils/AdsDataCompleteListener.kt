package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils

import app.prefs.PrefsUtil

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenrinor.ads.helper.AdsApplication
import com.fenrinor.ads.helper.GetVersionCodeTask

/**
 * fetchAdsData passes the same AdsApplication instance as both context and adsApplication.
 */
class AdsDataCompleteListener(
    val remoteConfig: fa.b_2,
    val context: AdsApplication,
    val adsApplication: AdsApplication
) :
    OnCompleteListener<Boolean> {
    /**
     * A failed task applies nothing, neither fresh nor cached ads data.
     */
    override fun onComplete(task: Task<Boolean>) {
        val config = remoteConfig
        val prefsContext = context
        val application = adsApplication
        if (task.isSuccessful) {
            val data = config.b("Vovzoo_Video_Downloader_ads_data")
            if (data.isNotEmpty()) {
                // The fresh value is cached before the store check so the empty-value branch can
                // reuse it on later runs.
                PrefsUtil.putPrefsString(prefsContext, "Vovzoo_Video_Downloader_ads_data", data)
                val onResult: (Boolean) -> Unit = { isAvailable ->
                    PrefsUtil.setAppAvailableOnPlayStore(application, isAvailable)
                    AdsApplication.applyFirebaseConfig(data, isAvailable)
                }
                // If the version lookup fails, availability is stored and applied as false.
                val onFail: () -> Unit = {
                    PrefsUtil.setAppAvailableOnPlayStore(application, false)
                    AdsApplication.applyFirebaseConfig(data, false)
                }
                GetVersionCodeTask(onFail, onResult)
                    .execute(application.packageName)
            } else {
                // An empty remote value falls back to the cached data and the cached availability
                // flag.
                AdsApplication.applyFirebaseConfig(
                    PrefsUtil.getPrefsString(prefsContext, "Vovzoo_Video_Downloader_ads_data"),
                    PrefsUtil.isAppAvailableOnPlayStore(prefsContext)
                )
            }
        }
    }
}
