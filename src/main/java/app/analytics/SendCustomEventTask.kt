/*
 * Sends one AppEvent for one application id through RemoteServiceWrapper when run. The send is
 * skipped while CrashShieldHandler flags either OnDeviceProcessingManager or RemoteServiceWrapper
 * as crashing.
 */
package app.analytics

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class SendCustomEventTask(val applicationId: String, val event: AppEvent) :
    Runnable {
    override fun run() {
        // While OnDeviceProcessingManager is flagged as crashing, nothing is sent.
        if (CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
            return
        }
        try {
            // The send API takes a list, so the single event is wrapped in a one-element list.
            val events = listOf(event)
            // Failures in the send are reported against RemoteServiceWrapper; anything else is
            // reported against OnDeviceProcessingManager.
            if (CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                return
            }
            try {
                // No result is checked and nothing is stored for a retry, so after a failure the
                // event is not sent again by this task.
                RemoteServiceWrapper.sendCustomEvents(applicationId, events)
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, RemoteServiceWrapper::class.java)
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, OnDeviceProcessingManager::class.java)
        }
    }
}
