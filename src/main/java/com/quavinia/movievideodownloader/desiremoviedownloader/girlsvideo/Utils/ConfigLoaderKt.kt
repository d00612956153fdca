package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.ACTVidSplash
import app.prefs.PrefsUtil
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrinor.ads.helper.AdsApplication
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

/**
 * Parses the screen data JSON into [ShowModelHolder.showModel], falling back to an empty
 * [ActivityShowModel], and then invokes [onDone].
 *
 * @param onDone callback to be invoked after the data is parsed
 */
fun parseScreenData(json: String?, onDone: () -> Unit) {
    // The anonymous subclass keeps the generic type available to Gson at runtime.
    val type = object : TypeToken<ActivityShowModel>() {}.type
    // Gson returns null for null or empty input, giving the default model with empty strings;
    // malformed JSON throws and onDone is not reached.
    ShowModelHolder.showModel = Gson().fromJson<ActivityShowModel>(json, type) ?: ActivityShowModel()
    // Invoked only after showModel is assigned, so the callback can read the parsed model.
    onDone.invoke()
}

/**
 * Loads the screen data from Firebase Remote Config, or from the cached value when remote
 * config is not enabled.
 */
fun fetchScreenData(splash: ACTVidSplash, onDone: () -> Unit) {

    // A null result counts as disabled, so the cached value is used without any fetch.
    if (RemoteConfigHolder.instance.isRemoteConfigEnabled() != true) {

        parseScreenData(PrefsUtil.getPrefsString(splash, "Vovzoo_Video_Downloader_screen_data"), onDone)
        return

    }
    //Getting instance of Firebase Remote Config
    val firebaseApp = z8.d_2.b()
    firebaseApp.a()
    var remoteConfig: fa.b_2 = (firebaseApp.d.a(fa.g_2::class.java) as fa.g_2).c()

    //Setting Configurations for Firebase Remote Config
    val configSettings = fa.c_2(fa.c_2.a_2().apply { b = 0L })

    //Setting Configurations on Remote Config Instance
    Tasks.call(remoteConfig.b, fa.a_2(remoteConfig, configSettings))

    //Fetching and activating the config
    remoteConfig.a().addOnCompleteListener(ScreenDataCompleteListener(remoteConfig, splash, onDone))
}


/**
 * Loads the ads data from Firebase Remote Config, or from the cached value when remote
 * config is not enabled.
 */
fun fetchAdsData(application: AdsApplication) {

    // A null result counts as disabled; cached data and the cached availability flag are applied
    // directly.
    if (RemoteConfigHolder.instance.isRemoteConfigEnabled() != true) {
        AdsApplication.applyFirebaseConfig(
            PrefsUtil.getPrefsString(application, "Vovzoo_Video_Downloader_ads_data"),
            PrefsUtil.isAppAvailableOnPlayStore(application)
        )
        return
    }
    //Getting instance of Firebase Remote Config
    val firebaseApp = z8.d_2.b()
    firebaseApp.a()
    val remoteConfig: fa.b_2 = (firebaseApp.d.a(fa.g_2::class.java) as fa.g_2).c()

    //Setting Configurations for Firebase Remote Config
    val configSettings = fa.c_2(fa.c_2.a_2().apply { b = 0L })

    //Setting Configurations on Remote Config Instance
    Tasks.call(remoteConfig.b, fa.a_2(remoteConfig, configSettings))

    //Fetching and activating the config
    remoteConfig.a().addOnCompleteListener(
        AdsDataCompleteListener(remoteConfig, application, application)
    )
}
