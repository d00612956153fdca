/*
 * Reads and writes private shared preferences in a file named after the app. Each helper opens
 * that file again on every call.
 */
package app.prefs

import android.content.Context
import android.content.ContextWrapper
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.utils.getAppName
import com.fenrinor.ads.helper.AdsApplication

/**
 * Stays false until the flag has been written.
 */
fun Context.isAppAvailableOnPlayStore(): Boolean {
    return this
        .getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
        .getBoolean("is_app_available_on_play_store", false)
}



 /**
  * For an app named "Foo" this gives "Foo_prefs".
  */
 fun Context.getPrefsName(): String {
    return "${getAppName()}_prefs"
}

 /**
  * A missing key yields an empty string.
  */
 fun Context.getPrefsString(key: String): String {
    return this
        .getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
        .getString(key, "")
        .orEmpty()
}

 /**
  * apply() writes in the background, so a read right after sees the new value in memory, though it
  * may not be on disk yet.
  */
 fun ContextWrapper.putPrefsString(key: String, value: String) {
    this
        .getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
        .edit()
        .putString(key, value)
        .apply()
}


fun AdsApplication.setAppAvailableOnPlayStore(value: Boolean) {
    this
        .getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
        .edit()
        .putBoolean("is_app_available_on_play_store", value)
        .apply()
}
