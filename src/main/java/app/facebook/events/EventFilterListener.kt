package app.facebook.events

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.analytics.connector.AnalyticsConnector

class EventFilterListener(
 val state: EventFilterState
) : AppMeasurementSdk.OnEventListener {

    override fun onEvent(sourceName: String, eventName: String, bundle: Bundle, timestamp: Long) {
        // Events whose names are not in state.eventNames are dropped and never reach the handler.
        if (!state.eventNames.contains(eventName)) {
            return
        }

        val logs = Bundle()
        logs.putString("events", eventName)

        // Throws ClassCastException if messageHandler is any other type.
        val manager = state.messageHandler as AnalyticsConnector.AnalyticsConnectorListener
        manager.onMessageTriggered(2, logs)
    }
}
