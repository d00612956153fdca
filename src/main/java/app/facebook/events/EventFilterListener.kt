/*
 * Passes on only the analytics events named in the shared filter state. Each one reaches the
 * state's message handler as a trigger with code 2, carrying the event name under "events".
 */
package app.facebook.events

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.analytics.connector.AnalyticsConnector

class EventFilterListener(
 val state: EventFilterState
) : AppMeasurementSdk.OnEventListener {

    override fun onEvent(sourceName: String, eventName: String, bundle: Bundle, timestamp: Long) {
        if (!state.eventNames.contains(eventName)) {
            return
        }

        val extras = Bundle()
        extras.putString("events", eventName)

        // This cast throws if the handler is not an AnalyticsConnectorListener.
        val listener = state.messageHandler as AnalyticsConnector.AnalyticsConnectorListener
        listener.onMessageTriggered(2, extras)
    }
}
