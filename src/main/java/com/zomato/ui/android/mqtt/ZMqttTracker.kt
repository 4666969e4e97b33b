/*
 * Turns MqttClientListener callbacks into analytics events and EventBus messages. Most callbacks
 * log a Jumbo event named "mqtt" with a fixed label in var1 and appId in var6, then call
 * trackEvent with the TrackingData constant whose text equals that label. logInfo and
 * onStateChanged log the event but post nothing, and logInfo also leaves out appId. onLog sends
 * only the exception to ExceptionLogger. Because the init block reads the communicator,
 * constructing the tracker before the communicator is set throws.
 */
package com.zomato.ui.android.mqtt

import com.application.zomato.app.AppInitializer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.events.EventMessage
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.mqtt.ExternalRequestType
import com.zomato.mqtt.MqttClientListener
import com.zomato.mqtt.MqttSubscriber
import com.library.zomato.commonskit.communicator as commonsKitCommunicator

/**
 * An implementation of {@link MqttClientListener} which tracks its callbacks as Jumbo events
 */

class ZMqttTracker : MqttClientListener {

    /**
     * Filled once at construction from the communicator's MQTT server URI, or "" if that URI is
     * null, and attached as var6 to the events that carry it.
     */
    val appId: String

    init {
        // A null communicator throws UninitializedPropertyAccessException here, which aborts
        // construction.
        val communicator = (commonsKitCommunicator as Any?) ?: throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        appId = (communicator as AppInitializer).getMqttServerUri() ?: ""
    }

    /**
     * Records the value in var2 under the label "clear_client", without appId and without an
     * EventBus post.
     */
    override fun logInfo(value: String?) {
        Jumbo.logEvent(EventRecord.EventRecordBuilder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("clear_client")
            .setVar2(value)
            .build())
    }


    /**
     * var2 holds the class name of the exception's cause, var3 its message and var4 the error
     * code. Each becomes "" when missing, so a null exception logs three empty strings.
     */
    override fun onError(e: Exception?, errorCode: Int?) {
        Jumbo.logEvent(EventRecord.EventRecordBuilder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("on_disconnect_fail")
            .setVar2(e?.cause?.javaClass?.name ?: "")
            .setVar3(e?.message ?: "")
            .setVar4(errorCode?.toString() ?: "")
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_DISCONNECT_FAIL)
    }

    override fun onConnected() {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("on_disconnect_success")
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_DISCONNECT_SUCCESS)

    }

    /**
     * The timestamp goes into var3 as its decimal string, for example 1700 becomes "1700".
     */
    override fun onRequestQueued(timestamp: Long, topic: String) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("topic_subscribed_with_timestamp")
            .setVar2(topic)
            .setVar3(timestamp.toString())
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_SUBSCRIBED_WITH_TIMESTAMP)
    }

    override fun onTopicSubscribed(topics: String) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("unsubscribed")
            .setVar3(topics)
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_UNSUBSCRIBED)
    }

    /**
     * Each request type is mapped to its lowercase name in var2, and the topics go into var3.
     */
    override fun onExternalRequest(requestType: ExternalRequestType, topics: String) {
        val requestTypeName =  when (requestType) {
            ExternalRequestType.SUBSCRIBE -> "subscribe"
            ExternalRequestType.DIFFSUBSCRIBE -> "diffsubscribe"
            ExternalRequestType.UNSUBSCRIBE -> "unsubscribe"
            ExternalRequestType.PUBLISH -> "publish"
        }

        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("request_received")
            .setVar2(requestTypeName)
            .setVar3(topics)
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_EXTERNAL_REQUEST)
    }

    override fun onForegroundChanged(foreground: Boolean) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("connected")
            .setVar2(foreground.toString())
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_CONNECTED)
    }

    /**
     * Writes the transition as "before -> after" in var2, for example "false -> true". No EventBus
     * message is posted.
     */
    override fun onStateChanged(before: Boolean, after: Boolean) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("on_before_connection_status_changed")
            .setVar2("$before -> $after")
            .setVar6(appId)
            .build())
    }

    override fun onTopicReceived(topic: String) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("publish_fail")
            .setVar3(topic)
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_RECEIVED)
    }

    /**
     * A null topic is logged as "".
     */
    override fun onTopicUnsubscribed(topic: String?) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("disconnected")
            .setVar2(topic ?: "")
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_DISCONNECTED)
    }

    /**
     * append is encoded as "1" or "0" in var4, the timestamp goes into var5 and qos goes into slot
     * 7 through setVar. This is the only callback that fills slot 7.
     */
    override fun onMessageScheduled(messageID: String, topic: String, timestamp: Long, append: Boolean, qos: Long) {
        Jumbo.logEvent(EventRecord.EventRecordBuilder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("message_received")
            .setVar2(messageID)
            .setVar3(topic)
            .setVar4(if (append) "1" else "0")
            .setVar5(timestamp.toString())
            .setVar6(appId)
            .setVar(7, qos.toString())
            .build())

        trackEvent(TrackingData.MQTT_MESSAGE_SCHEDULED)
    }

    override fun onPayloadReady(topics: String) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("unsubscribe_fail")
            .setVar3(topics)
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_PAYLOAD_READY)
    }

    /**
     * var4 records whether the network was available at the time of the failure, and var5 holds
     * the retry count, so repeated failures can be told apart.
     */
    override fun onConnectFailure(e: Exception?, errorCode: Int?, retryCount: Int, reason: String?) {
        Jumbo.logEvent(EventRecord.EventRecordBuilder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("connect_fail")
            .setVar2(e?.cause?.javaClass?.name  ?: "")
            .setVar3(e?.toString()  ?: "")
            .setVar4(NetworkUtils.isNetworkAvailable().toString())
            .setVar5(retryCount.toString())
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_CONNECT_FAIL)
    }

    /**
     * var4 holds the connected flag as "true" or "false"; a null class name or message is logged
     * as "".
     */
    override fun onConnectError(className: String?, message: String?, connected: Boolean) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("is_connected_exception_raised")
            .setVar2(className ?: "")
            .setVar3(message ?: "")
            .setVar4(connected.toString())
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_CONNECT_ERROR)
    }

    override fun onClientIdChanged(topics: String) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("subscribe_fail")
            .setVar3(topics)
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_CLIENT_ID_CHANGED)
    }

    /**
     * The tag and message are not used; only the exception is passed on.
     */
    override fun onLog(tag: String, message: String, error: Exception?) {
        ExceptionLogger.logException(error)
    }

    override fun onWarning(topics: String) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("subscribed")
            .setVar3(topics)
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_SUBSCRIBED)
    }

    override fun onRequestComplete(subscriber: MqttSubscriber?, topic: String) {
        // The subscriber is logged through toString(), or null when there is no subscriber.
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("message_relayed_to_subscriber")
            .setVar2(subscriber?.toString())
            .setVar3(topic)
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_MESSAGE_RELAYED_TO_SUBSCRIBER)
    }

    override fun onInfo(topic: String) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("published")
            .setVar3(topic)
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_TOPIC_PUBLISHED)
    }

    /**
     * The attempt number and the cleanSession flag go into var2 and var3 as strings.
     */
    override fun onReconnect(attempt: Int, cleanSession: Boolean) {
        Jumbo.logEvent(EventRecord.builder()
            .setEventName(TrackingData.MQTT_EVENT_NAME)
            .setVar1("on_connect_request")
            .setVar2(attempt.toString())
            .setVar3(cleanSession.toString())
            .setVar6(appId)
            .build())

        trackEvent(TrackingData.MQTT_ON_CONNECT_REQUEST)
    }

    /** Posts this event to the EventBus **/
    fun trackEvent(message: String) {
        // Every post uses the same TrackerEventKey, so one subscriber on that key receives all of
        // these messages and tells them apart by the string.
        EventBus.post(EventMessage(TrackerEventKey, message))
    }

    object TrackerEventKey : EventKeyProvider {
        /**
         * The key is this object's canonical class name, which stays the same for the life of the
         * process.
         */
        override fun getKey(): String? = TrackerEventKey::class.java.canonicalName
    }

    companion object {
        /**
         * Each constant here matches the var1 label of the callback that posts it, so listeners on
         * the EventBus and the analytics events use the same words.
         */
        object  TrackingData {
            const val MQTT_EVENT_NAME = "mqtt"

            const val MQTT_TOPIC_DISCONNECT_FAIL = "on_disconnect_fail"
            const val MQTT_TOPIC_DISCONNECT_SUCCESS = "on_disconnect_success"
            const val MQTT_TOPIC_SUBSCRIBED_WITH_TIMESTAMP = "topic_subscribed_with_timestamp"
            const val MQTT_TOPIC_UNSUBSCRIBED = "unsubscribed"
            const val MQTT_EXTERNAL_REQUEST = "request_received"
            const val MQTT_ON_CONNECT_REQUEST = "on_connect_request"
            const val MQTT_CONNECTED = "connected"
            const val MQTT_TOPIC_RECEIVED = "publish_fail"

            const val MQTT_TOPIC_CONNECT_FAIL = "connect_fail"
            const val MQTT_CONNECT_ERROR = "is_connected_exception_raised"
            const val MQTT_CLIENT_ID_CHANGED = "subscribe_fail"
            const val MQTT_TOPIC_SUBSCRIBED = "subscribed"
            const val MQTT_MESSAGE_RELAYED_TO_SUBSCRIBER = "message_relayed_to_subscriber"
            const val MQTT_TOPIC_PUBLISHED = "published"

            const val MQTT_TOPIC_DISCONNECTED = "disconnected"
            const val MQTT_MESSAGE_SCHEDULED = "message_received"
            const val MQTT_PAYLOAD_READY = "unsubscribe_fail"
        }
    }
}
