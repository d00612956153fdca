package app.facebook.events

import android.os.Bundle
import app.analytics.AnalyticsMessageHandler
import app.measurement.MeasurementApi
import com.facebook.appevents.j_2
import kotlin.jvm.internal.n

class EventFilterListener(
 val state: EventFilterState
) : MeasurementApi.OnEventListener {

    override fun onEvent(timestamp: Long, bundle: Bundle, sourceName: String, eventName: String) {
        // Events whose names are not in state.eventNames are dropped and never reach the handler.
        if (!state.eventNames.contains(eventName)) {
            return
        }

        val logs = Bundle()
        // Use the translated event name when there is one, else the original
        val mappedName = n.F(eventName, j_2.h, j_2.f)
        logs.putString("events", mappedName ?: eventName)

        // Throws ClassCastException if messageHandler is any other type.
        val manager = state.messageHandler as AnalyticsMessageHandler
        manager.onMessage(2, logs)
    }
}
