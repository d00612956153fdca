/*
 * Sends an on-device install event at most once per application id. run first checks the
 * CrashShieldHandler flag, then reads a timestamp from private shared preferences. When no
 * timestamp is stored, it sends the event through RemoteServiceWrapper and then records the
 * current time. Throwables from the send are reported against RemoteServiceWrapper, and any others
 * against OnDeviceProcessingManager.
 */
package app.analytics

import android.content.Context
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class InstallEventTask(val context: Context, val applicationId: String) :
    Runnable {
    val preferenceName = "com.facebook.sdk.attributionTracking"

    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
            return
        }
        try {
            val prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            val pingKey = "pingForOnDevice$applicationId"
            // A missing key reads as 0, which means the event has not been recorded yet.
            val lastPing = prefs.getLong(pingKey, 0)
            // The install event is sent only once per application id
            if (lastPing == 0L) {
                if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                    try {
                        RemoteServiceWrapper.sendInstallEvent(applicationId)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, RemoteServiceWrapper::class.java)
                    }
                }
                // The timestamp is written even when RemoteServiceWrapper is flagged as crashing
                // or the send throws, so later runs never try again.
                val editor = prefs.edit()
                editor.putLong(pingKey, System.currentTimeMillis())
                editor.apply()
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, OnDeviceProcessingManager::class.java)
        }
    }
}
