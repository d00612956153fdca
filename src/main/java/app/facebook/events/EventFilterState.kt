package app.facebook.events

/**
 * What an EventFilterListener reads: the event names it passes on, and the handler
 * (an AnalyticsConnector.AnalyticsConnectorListener) that receives them.
 */
class EventFilterState(
    @JvmField val eventNames: Set<String>,
    @JvmField val messageHandler: Any?
)
