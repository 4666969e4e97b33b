/*
 * Each chat-facing callback wraps its arguments in a ZMqttEvent and posts it through
 * postChatEvent; the callbacks with empty bodies post nothing. Being an object, one listener
 * instance serves every client it is registered with.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.mqtt.ExternalRequestType
import com.zomato.mqtt.MqttClientListener
import com.zomato.mqtt.MqttSubscriber

/**
 * The chat's listener on its MQTT client: connection changes are posted on the event bus (the
 * client's connect under MqttEvents.MqttClientConnected, and the chat's ZMqttEvents under the
 * chat topic key), errors are logged; the other callbacks need nothing from the chat.
 */
object MqttClientCallback : MqttClientListener {

    /**
     * All chat events share one bus key; receivers tell them apart by the ZMqttEvent subclass.
     */
    private fun postChatEvent(event: ZMqttEvent) {
        EventBus.post(EventMessage(MqttConstants.MQTT_SUBSCRIBER_LISTENER_IDENTIFIER, event))
    }

    override fun logInfo(log: String?) {}

    override fun onError(error: Exception?, reason: Int?) {
        // The error and reason are both logged and posted as received, null included.
        AnalyticsTracker.logException(error, true)
        postChatEvent(ZMqttEvent.ConnectionError(error, reason))
    }

    override fun onConnected() {
        // The generic client-connected event is posted before the chat's ConnectSuccess.
        EventBus.post(EventMessage(MqttEvents.MqttClientConnected))
        postChatEvent(ZMqttEvent.ConnectSuccess(null, null, true))
    }

    override fun onRequestQueued(requestId: Long, topic: String) {}

    override fun onTopicSubscribed(topic: String) {
        postChatEvent(ZMqttEvent.SubscribeSuccess(topic))
    }

    override fun onExternalRequest(requestType: ExternalRequestType, topic: String) {
        postChatEvent(ZMqttEvent.ExternalRequest(requestType, topic))
    }

    override fun onForegroundChanged(isForeground: Boolean) {}

    override fun onStateChanged(state: Boolean, error: Boolean) {}

    override fun onTopicReceived(message: String) {}

    override fun onTopicUnsubscribed(topic: String?) {
        // A null topic posts nothing.
        topic?.let { postChatEvent(ZMqttEvent.UnsubscribeSuccess(it)) }
    }

    override fun onMessageScheduled(messageId: String, topic: String, delaySeconds: Long, qos: Boolean, expiry: Long) {}

    override fun onPayloadReady(payload: String) {}

    override fun onConnectFailure(exception: Exception?, status: Int?, requestId: Int, message: String?) {
        // The exception is logged and then posted with its status and request id; the message
        // argument is not passed on.
        AnalyticsTracker.logException(exception, true)
        postChatEvent(ZMqttEvent.ConnectionFailure(exception, status, requestId))
    }

    override fun onConnectError(clientId: String?, message: String?, resolved: Boolean) {}

    override fun onClientIdChanged(clientId: String) {
        postChatEvent(ZMqttEvent.ClientIdChanged(clientId))
    }

    override fun onLog(tag: String, message: String, throwable: Exception?) {
        // Only log calls that carry a throwable are recorded; the tag and message are dropped.
        throwable?.let { AnalyticsTracker.logException(it, true) }
    }

    override fun onWarning(message: String) {}

    override fun onRequestComplete(requestId: MqttSubscriber?, topic: String) {}

    override fun onInfo(message: String) {}

    override fun onReconnect(attempt: Int, connected: Boolean) {}
}
