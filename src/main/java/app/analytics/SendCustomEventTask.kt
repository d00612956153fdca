package app.analytics

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import crashshield.CrashGuard

class SendCustomEventTask(val applicationId: String, val event: AppEvent) :
    Runnable {
    override fun run() {
        // While DeviceEventManager is flagged as crashing, nothing is sent.
        if (CrashGuard.isCrashing(DeviceEventManager::class.java)) {
            return
        }
        try {
            val remoteServiceWrapper: RemoteServiceWrapper = RemoteServiceWrapper.a
            val events = listOf(event)
            // Failures in the send are reported against RemoteServiceWrapper; anything else is
            // reported against DeviceEventManager.
            if (CrashGuard.isCrashing(RemoteServiceWrapper::class.java)) {
                return
            }
            try {
                val eventType: RemoteServiceWrapper.EventType =
                    RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS
                RemoteServiceWrapper.a.b(eventType, applicationId, events)
            } catch (th2: Throwable) {
                CrashGuard.handleThrowable(RemoteServiceWrapper::class.java, th2)
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(DeviceEventManager::class.java, th)
        }
    }
}
