/*
 * Routes analytics calls to every registered client, and for each event a three-layer config
 * decides which clients may receive it. Clients sit in a map keyed by client key and guarded by a
 * lock. Registration, identity calls and event delivery run as coroutines on the default
 * dispatcher, and each fan-out iterates a copy of the map. Track, screen and impression payloads
 * that arrive before a config is set wait in a pending list. initialize stores the config and
 * replays them through the same track methods, which call only clients whose key
 * resolveIntegrations returns.
 */
package com.daldelia.blinkitanalytics

import android.app.Notification
import android.content.Context
import com.daldelia.analyticsnotifier.AnalyticsNotifier
import com.daldelia.analyticsnotifier.model.EventData
import com.daldelia.analyticsnotifier.singletons.EventDataStore
import com.daldelia.blinkitanalytics.base.AnalyticsClient
import com.daldelia.blinkitanalytics.base.EventType
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.EventPayload
import com.daldelia.blinkitanalytics.events.core.ImpressionPayload
import com.daldelia.blinkitanalytics.events.core.ScreenPayload
import com.daldelia.blinkitanalytics.events.core.TrackPayload
import com.daldelia.blinkitanalytics.identification.AnalyticsAttributes
import com.daldelia.blinkitanalytics.identification.AttributeRegistry
import com.daldelia.blinkitanalytics.integrations.hostApp.HostAppClient
import com.daldelia.blinkitanalytics.integrations.rudder.RudderClient
import com.daldelia.blinkitanalytics.networking.AnalyticsConfig
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

// There should be only one entry point for analytics
object AnalyticsManager: CoroutineScope {

    /**
     * Registered under the standard CoroutineExceptionHandler key, so coroutines launched from
     * this scope pass uncaught exceptions here. They are logged only when an exception logger has
     * been set; otherwise they are dropped.
     */
    private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(exception)
        }
    }

    /**
     * Built on each access from the default dispatcher plus the handler. It has no Job, so each
     * launch is a root coroutine, and a failure in one does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + errorHandler

    private val errorHandler = CoroutineErrorHandler(CoroutineExceptionHandler)

    /**
     * Plain HashMap written from coroutines on the default pool and read by the track methods;
     * access is guarded by locking on the map itself.
     */
    private val clients: HashMap<String, AnalyticsClient> = hashMapOf()

    /**
     * Copies the map while holding the lock, so fan-outs can call into clients without holding it
     * while other coroutines register clients.
     */
    private fun clientSnapshot(): Map<String, AnalyticsClient> = synchronized(clients) { HashMap(clients) }
    /**
     * Holds payloads received while config is null. Iterating this list walks a snapshot, so
     * initialize can remove entries inside its own loop.
     */
    private var pendingEventQueue = CopyOnWriteArrayList<EventPayload>()

    var config: AnalyticsConfig? = null

    /**
     * Returns null when the event is disabled, its event type is disabled, or the event config
     * lists no integrations. Otherwise it returns the integration keys that all three layers
     * allow. Example: event {rudder: on, hostApp: off}, plan {rudder: off}, global absent gives an
     * empty set. With plan and global both absent, the result is {rudder}.
     */
    private fun resolveIntegrations(eventType: EventType, eventName: String): Set<String>? {
        val eventConfig = config?.events?.get(eventName)

        // A missing event entry or a missing enabled flag counts as enabled; only an explicit
        // false stops the event.
        if (!(eventConfig?.enabled ?: true)) {
            return null
        }

        // Looked up by event type, such as track, screen or impression, so a whole category can be
        // switched off.
        val eventTypeConfig = config?.planIntegrations?.get(eventType)

        if(!(eventTypeConfig?.enabled ?: true)) {
           return null
        }

        val payloadIntegrations = eventConfig?.integrations
        val planIntegrations = eventTypeConfig?.integrations
        val globalIntegrations = config?.integrations

        // Without integrations configured for the event, no client receives it
        payloadIntegrations ?: return null

        // Only the payload layer needs an explicit true. The plan and global layers block an
        // integration only when they list it as disabled.
        return payloadIntegrations.keys.filter {
            // payload allows the use of the integration
            payloadIntegrations[it]?.enabled ?: false
        }.filter {
            // common layer allows the use of the integration
            planIntegrations?.get(it)?.enabled ?: true
        }.filter {
            // global layer allows the use of the integration
            globalIntegrations?.get(it)?.enabled ?: true
        }.toSet()
    }

    /**
     * Stores the config first so the replayed payloads below take the launch branch of the track
     * methods instead of being queued again. Passing null leaves config unset, so replay re-queues
     * every payload for a later call.
     */
    fun initialize(config: AnalyticsConfig?) {
        this.config = config

        // Each payload is removed before it is dispatched. If it were not, a track method that
        // queued it again would leave a duplicate.
        pendingEventQueue.forEach { payload ->
            pendingEventQueue.remove(payload)
            // A payload whose type does not match its class, or whose type has no branch, is
            // removed and dropped without being sent.
            when(payload.eventType) {
                EventType.track -> if (payload is TrackPayload) trackEvent(payload)
                EventType.screen -> if (payload is ScreenPayload) trackScreen(payload)
                EventType.impression -> if (payload is ImpressionPayload) trackImpression(payload)
                else -> {}
            }
        }

    }

    /**
     * The first client registered for a key wins; a later client with the same key is ignored.
     */
    fun addClient(client: AnalyticsClient) {
        synchronized(clients) {
            if (!clients.contains(client.key()))
                clients[client.key()] = client
        }
    }

    /**
     * Registration runs asynchronously, so an event tracked right after this call may be resolved
     * before the client is in the map and will not reach it.
     */
    fun addHostAppClient() {
        launch {
            addClient(HostAppClient())
        }
    }

    fun addRudderClient(context: Context) {
        launch {
            addClient(RudderClient(context))
        }
    }

    /**
     * Returns the Job, so a caller can join it to be sure the clients are registered before
     * tracking.
     */
    fun addHostClients(hostClients: List<AnalyticsClient>) = launch {
        hostClients.forEach {
            addClient(it)
        }
    }

    /**
     * Every registered client receives the attributes, whatever the event config says.
     */
    fun identify(analyticsAttributes: AnalyticsAttributes) = launch {
        clientSnapshot().forEach { entry ->
            entry.value.identify(analyticsAttributes)
        }
    }

    fun login() = launch {
        clientSnapshot().forEach { entry ->
            entry.value.login()
        }
    }

    /**
     * Logout is passed on as reset on each client.
     */
    fun logout() = launch {
        clientSnapshot().forEach { entry ->
            entry.value.reset()
        }
    }

    /**
     * Records the event and its attribute groups in the notifier's store and refreshes an
     * inbox-style notification. The work runs only when environment equals "dev".
     */
    private fun notifyInterceptor(
        eventType: EventType,
        eventName: String,
        properties: MutableMap<String, Any?>?,
        integrations: Set<String>?
    ) {
        // Interceptor notifications are only meant for dev builds
        val environment: String? = null
        if (environment == "dev") {
            // Keeps only integration keys that have a registered client. A null integration set
            // stays null.
            val activeIntegrations = integrations?.filter { clientSnapshot().containsKey(it) }
            val analyticMap = properties?.toMutableMap() ?: hashMapOf()
            val integrationKeys = activeIntegrations?.toSet()

            val attributes = HashMap<String, Any?>()
            val userAttributes = AttributeRegistry.userAttributes
            val userMap = HashMap<String, Any?>()
            userMap["user_id"] = userAttributes.user.userId
            userMap["external_user_id"] = userAttributes.user.externalUserId
            userMap["phone"] = userAttributes.user.phoneNumber
            userMap["email"] = userAttributes.user.email
            attributes[userAttributes.key] = userMap
            val sessionAttributes = AttributeRegistry.sessionAttributes
            val sessionMap = HashMap<String, Any?>()
            sessionMap["session_uuid"] = sessionAttributes.sessionUuid
            sessionMap["session_launch_source"] = sessionAttributes.launchSource?.deeplink
            attributes[sessionAttributes.key] = sessionMap
            val backendAttributes = AttributeRegistry.customBackendAttributes
            attributes[backendAttributes.key] = backendAttributes.attributes
            val frontendAttributes = AttributeRegistry.customFrontendAttributes
            attributes[frontendAttributes.key] = frontendAttributes.attributes
            val acquisitionAttributes = AttributeRegistry.acquisitionAttributes
            val acquisitionMap = HashMap<String, Any?>()
            acquisitionMap["install_source"] = acquisitionAttributes.install.source
            acquisitionMap["install_campaign"] = acquisitionAttributes.install.campaign
            acquisitionMap["install_medium"] = acquisitionAttributes.install.medium
            attributes[acquisitionAttributes.key] = acquisitionMap

            // 12-hour clock time of the event, e.g. 9:05:07 PM
            val timeBuilder = StringBuilder()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val hour = calendar.get(Calendar.HOUR)
            val minute = calendar.get(Calendar.MINUTE).toString()
            val second = calendar.get(Calendar.SECOND).toString()
            val amPm = calendar.get(Calendar.AM_PM)
            // Calendar.HOUR reports noon and midnight as 0, so it is shown as 12. Single-digit
            // minutes and seconds get a leading zero, so 7 becomes 07.
            val displayHour = if (hour == 0) 12 else hour
            val paddedMinute = if (minute.length == 1) "0$minute" else minute
            val paddedSecond = if (second.length == 1) "0$second" else second
            timeBuilder.append(displayHour)
            timeBuilder.append(":")
            timeBuilder.append(paddedMinute)
            timeBuilder.append(":")
            timeBuilder.append(paddedSecond)
            when (amPm) {
                Calendar.AM -> timeBuilder.append(" AM")
                Calendar.PM -> timeBuilder.append(" PM")
            }
            val time = timeBuilder.toString()

            val eventData = EventData(eventName, analyticMap, integrationKeys, null, time, attributes as Map<String, Map<String, Any>>)
            // The store key joins the class's simple name with the event's hash code.
            val eventKey = EventData::class.java.simpleName + "_" + eventData.hashCode()
            EventDataStore.eventDataMap[eventKey] = eventData as EventData<Any, Any>
            // Inserting at index 0 keeps the newest event first, which the notification loop below
            // relies on.
            AnalyticsNotifier.eventKeysChronological.add(0, eventKey)

            JSONObject(eventData.analyticMap as Map<*, *>).toString(2)

            synchronized(AnalyticsNotifier) {
                val style = Notification.InboxStyle().setBigContentTitle("Analytics Interceptor")
                style.setBuilder(AnalyticsNotifier.notificationBuilder)
                // Show at most the four latest events
                val lastIndex = minOf(3, AnalyticsNotifier.eventKeysChronological.size - 1)
                for (counter in 0..lastIndex) {
                    @Suppress("UNCHECKED_CAST")
                    val storedEvent = EventDataStore.getEventData(AnalyticsNotifier.eventKeysChronological[counter]) as EventData<Any, Any>
                    style.addLine(StringBuilder().append(storedEvent.eventName))
                }
                AnalyticsNotifier.notificationManager.notify(AnalyticsNotifier.channelId.hashCode(), style.build())
            }
        }
    }

    /**
     * Config is read once to choose between queueing and delivery. Inside the coroutine,
     * resolveIntegrations reads the current config again.
     */
    fun trackEvent(eventPayload: TrackPayload) {
        val config = this.config
        if (config == null) {
            pendingEventQueue.add(eventPayload)
        } else {
            // Resolution, interceptor notification and client calls run in order within one
            // coroutine. The caller returns before any client is called.
            launch {
                val integrations = resolveIntegrations(eventPayload.eventType, eventPayload.eventName())
                notifyInterceptor(eventPayload.eventType, eventPayload.eventName(), eventPayload.properties, integrations)
                // A null result and an empty set both mean no client is called, but the
                // interceptor still receives either value.
                if (integrations != null) {
                    clientSnapshot().forEach { entry ->
                        if (integrations.contains(entry.key)) {
                            entry.value.track(eventPayload.eventName(), eventPayload.properties, AttributeRegistry)
                        }
                    }
                }
            }
        }
    }

    fun trackScreen(eventPayload: ScreenPayload) {
        val config = this.config
        if (config == null) {
            pendingEventQueue.add(eventPayload)
        } else {
            launch {
                val integrations = resolveIntegrations(eventPayload.eventType, eventPayload.eventName)
                notifyInterceptor(eventPayload.eventType, eventPayload.eventName, eventPayload.properties, integrations)
                if (integrations != null) {
                    clientSnapshot().forEach { entry ->
                        if (integrations.contains(entry.key)) {
                            entry.value.screen(eventPayload.eventName, eventPayload.properties, AttributeRegistry)
                        }
                    }
                }
            }
        }
    }

    /**
     * Impressions are gated by their own event type in the plan layer, yet reach clients through
     * the same track call as plain events.
     */
    fun trackImpression(eventPayload: ImpressionPayload) {
        val config = this.config
        if (config == null) {
            pendingEventQueue.add(eventPayload)
        } else {
            launch {
                val integrations = resolveIntegrations(eventPayload.eventType, eventPayload.eventName)
                notifyInterceptor(eventPayload.eventType, eventPayload.eventName, eventPayload.properties, integrations)
                if (integrations != null) {
                    clientSnapshot().forEach { entry ->
                        if (integrations.contains(entry.key)) {
                            // Unlike trackScreen, this calls track, so clients do not see
                            // impressions as a separate kind.
                            entry.value.track(eventPayload.eventName, eventPayload.properties, AttributeRegistry)
                        }
                    }
                }
            }
        }
    }
}
