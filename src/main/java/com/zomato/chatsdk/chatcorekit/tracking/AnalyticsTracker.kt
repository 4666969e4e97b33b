/*
 * Every public method either builds a TrackingEvent or takes one, and ends in dispatch. build is
 * the shared path: it copies map params as strings and adds named values only when they are
 * non-null. The overloads and aliases differ only in which params keys they fill, such as var1 to
 * var3, screen_name or ui_type. The accessors all return this one object, and listener is the only
 * shared state.
 */
package com.zomato.chatsdk.chatcorekit.tracking

import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE

/**
 * Single entry point for the chat SDK's analytics. Every call is turned into one [TrackingEvent]
 * and handed to [listener], which the host app sets; with no listener the event is dropped.
 */
object AnalyticsTracker {

    /**
     * One analytics event: a name or type, free-form string params and optional metadata maps.
     */
    class TrackingEvent {
        var eventName: String? = null
        var eventType: String? = null
        var errorMessage: String? = null
        /**
         * statusCode, metadata and jumboEventMetadata are never set here, so only events the
         * caller fills itself carry them.
         */
        var statusCode: Int = 0
        var path: String? = null
        var metadata: Map<String, String?>? = null
        var jumboEventMetadata: Map<String, String?>? = null
        /**
         * Values are strings, so numbers and booleans arrive in their toString form, e.g. true
         * becomes "true".
         */
        val params: HashMap<String, String?> = HashMap()
    }

    /**
     * The listener is read on every dispatch, so one set later receives only the events sent after
     * it.
     */
    @JvmStatic
    var listener: ((TrackingEvent) -> Unit)? = null

    val instance: AnalyticsTracker
        @JvmName("instanceRef") get() = this

    @JvmStatic
    fun getInstance(): AnalyticsTracker = this

    val INSTANCE: AnalyticsTracker
        get() = this

    val initModel: AnalyticsTracker
        get() = this

    /**
     * Each of these three returns a new empty event, which is sent only once it is passed to
     * track, sendEvent, logEvent or trackEvent.
     */
    fun newEvent(): TrackingEvent = TrackingEvent()

    fun newEventBuilder(): TrackingEvent = TrackingEvent()

    fun createTrackingEvent(): TrackingEvent = TrackingEvent()

    private fun dispatch(event: TrackingEvent) {
        // The call runs on the caller's thread.
        listener?.invoke(event)
    }

    /**
     * Inside apply, params is the map argument and this.params is the event's own map.
     */
    private fun build(name: String?, params: Map<String, Any?>? = null, vararg pairs: Pair<String, Any?>): TrackingEvent =
        TrackingEvent().apply {
            eventName = name
            // Unlike the pairs, map entries with a null value are kept as keys holding null.
            params?.forEach { (k, v) -> this.params[k] = v?.toString() }
            // Only the values that were given are kept, so absent optional params add no keys.
            pairs.forEach { (k, v) -> if (v != null) this.params[k] = v.toString() }
        }

    /**
     * Overwrites any path already on the event, even with null.
     */
    fun track(event: TrackingEvent, path: String? = null) {
        event.path = path
        dispatch(event)
    }

    fun track(eventName: String?, params: Map<String, Any?>? = null) = dispatch(build(eventName, params))

    fun sendEvent(event: TrackingEvent) = dispatch(event)

    fun logEvent(event: TrackingEvent) = dispatch(event)

    fun logEvent(eventName: String?, params: Map<String, Any?>? = null) = dispatch(build(eventName, params))

    /**
     * Values fill var1 to var3 in order, skipping nulls, so ("n", "a", null, "c") gives only var1
     * and var3.
     */
    fun logEvent(name: String?, value: String?, value2: String? = null, value3: String? = null) =
        dispatch(build(name, null, "var1" to value, "var2" to value2, "var3" to value3))

    /**
     * A map is spread into params with keys turned into strings, and a null key becomes "null".
     * Any other value goes to var1 as its toString, e.g. 42 gives var1 = "42".
     */
    fun logEventData(eventName: String?, data: Any?) =
        dispatch(if (data is Map<*, *>) build(eventName, data.entries.associate { it.key.toString() to it.value }) else build(eventName, null, "var1" to data))

    fun trackEvent(event: TrackingEvent) = dispatch(event)

    fun trackEvent(eventName: String?, properties: Map<String, Any?>?) = dispatch(build(eventName, properties))

    /**
     * The unused [extra] only keeps a positional (name, map) call on the overload above.
     */
    @JvmName("trackEventWithPayload")
    fun trackEvent(eventName: String?, payload: Map<String, Any?>?, extra: String? = null) =
        dispatch(build(eventName, payload, "var2" to extra))

    /**
     * The positional vars fill var1 to var3; [flags] is the caller's default mask and is not sent.
     */
    fun trackEvent(
        eventName: String? = null,
        var1: String? = null,
        var2: String? = null,
        var3: String? = null,
        flags: Int = 0,
        desc: String? = null,
        value: String? = null,
        uri: String? = null,
        metadata: String? = null,
        payload: String? = null,
        paramsJson: String? = null,
        type: String? = null,
        id: String? = null,
        rawData: String? = null,
        eventType: String? = null,
        event: String? = null,
    ) {
        // eventName takes precedence over event, and with both null the event has no name.
        // paramsJson is sent under the key params and rawData under raw_data.
        val tracked = build(
            eventName ?: event,
            null,
            "var1" to var1, "var2" to var2, "var3" to var3, "desc" to desc, "value" to value,
            "uri" to uri, "metadata" to metadata, "payload" to payload, "params" to paramsJson,
            "type" to type, "id" to id, "raw_data" to rawData,
        )
        tracked.eventType = eventType
        dispatch(tracked)
    }

    fun trackEvent(name: String?, uiType: UI_TYPE?, uiEventType: UI_EVENT_TYPE?, isFinishing: Boolean) =
        trackUiEvent(name, uiType, uiEventType, isFinishing)

    fun trackUiEvent(name: String?, uiType: UI_TYPE?, uiEventType: UI_EVENT_TYPE?, isFinishing: Boolean) =
        dispatch(
            build(name, null, "ui_type" to uiType?.name, "ui_event_type" to uiEventType?.name, "is_finishing" to isFinishing).apply {
                eventType = "UI_EVENT"
            }
        )

    fun trackEventWithParams(eventName: String?, params: Map<String, Any?>?) = dispatch(build(eventName, params))

    fun trackEventWithData(eventName: String?, eventData: Map<String, Any?>?) = dispatch(build(eventName, eventData))

    fun trackEventWithAttributes(eventName: String?, attributes: Map<String, Any?>?) = dispatch(build(eventName, attributes))

    fun trackClickLogEvent(eventName: String?, params: Map<String, Any?>?) = dispatch(build(eventName, params))

    fun trackEventWithVar(eventName: String?, var1: String?) = dispatch(build(eventName, null, "var1" to var1))

    fun trackEventFull(eventName: String?) = dispatch(build(eventName))

    fun trackEventWithExtras(eventName: String?, var1: String?, var2: String?) =
        dispatch(build(eventName, null, "var1" to var1, "var2" to var2))

    fun trackWindowLoaded(eventName: String?, var1: String?, var2: String?, var3: String?) =
        dispatch(build(eventName, null, "var1" to var1, "var2" to var2, "var3" to var3))

    /**
     * sessionId is sent under var1 and screenName under screen_name.
     */
    fun trackVisibilityEvent(eventName: String?, sessionId: String?, screenName: String?) =
        dispatch(build(eventName, null, "var1" to sessionId, "screen_name" to screenName))

    fun trackApiFailure(eventName: String?, var1: String?, var2: String?, var3: String?) =
        dispatch(build(eventName, null, "var1" to var1, "var2" to var2, "var3" to var3))

    /**
     * The message goes into the event's errorMessage field, not into params.
     */
    fun trackError(eventName: String?, errorMessage: String? = null) =
        dispatch(build(eventName).apply { this.errorMessage = errorMessage })

    /**
     * [event] marks the exception as one to be reported as an analytics event as well.
     */
    fun logException(e: Throwable?, event: Boolean) {
        // When event is false nothing is dispatched. Otherwise var1 is the class name and
        // errorMessage is the toString of the exception; a null e gives neither.
        if (event) {
            dispatch(build("EXCEPTION_LOGGED", null, "var1" to e?.javaClass?.name).apply { errorMessage = e?.toString() })
        }
    }

    fun trackException(e: Throwable?, event: Boolean) = logException(e, event)

    fun convivaLogExceptions(e: Throwable?, event: Boolean) = logException(e, event)
}
