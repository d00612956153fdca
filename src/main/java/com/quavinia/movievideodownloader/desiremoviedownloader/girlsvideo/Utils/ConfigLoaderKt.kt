package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.ACTVidSplash
import app.prefs.getPrefsString
import app.prefs.isAppAvailableOnPlayStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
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
    if (RemoteConfigHolder.networkState.value != true) {

        parseScreenData(splash.getPrefsString("Vovzoo_Video_Downloader_screen_data"), onDone)
        return

    }
    //Getting instance of Firebase Remote Config
    var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    //Setting Configurations for Firebase Remote Config
    val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()

    //Setting Configurations on Remote Config Instance
    remoteConfig.setConfigSettingsAsync(configSettings)

    //Fetching and activating the config
    remoteConfig.fetchAndActivate().addOnCompleteListener(ScreenDataCompleteListener(remoteConfig, splash, onDone))
}


/**
 * Loads the ads data from Firebase Remote Config, or from the cached value when remote
 * config is not enabled.
 */
fun fetchAdsData(application: AdsApplication) {

    // A null result counts as disabled; cached data and the cached availability flag are applied
    // directly.
    if (RemoteConfigHolder.networkState.value != true) {
        AdsApplication.applyFirebaseConfig(
            application.getPrefsString("Vovzoo_Video_Downloader_ads_data"),
            application.isAppAvailableOnPlayStore()
        )
        return
    }
    //Getting instance of Firebase Remote Config
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    //Setting Configurations for Firebase Remote Config
    val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()

    //Setting Configurations on Remote Config Instance
    remoteConfig.setConfigSettingsAsync(configSettings)

    //Fetching and activating the config
    remoteConfig.fetchAndActivate().addOnCompleteListener(
        AdsDataCompleteListener(remoteConfig, application, application)
    )
}
