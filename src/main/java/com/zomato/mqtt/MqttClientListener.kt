/*
 * Callback contract through which the MQTT client wrapper reports to the host: connection state,
 * reconnects, connect errors, queued and completed requests, topic changes, and log, warning and
 * info messages. The @Throws annotations only make Java callers handle those checked exceptions.
 */
package com.zomato.mqtt

import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.crystal.init.InitializationException

interface MqttClientListener {
    fun logInfo(log: String?)
    fun onError(error: java.lang.Exception?, reason: Int?)
    fun onConnected()
    fun onRequestQueued(requestId: Long, topic: String)
    fun onTopicSubscribed(topic: String)
    fun onExternalRequest(requestType: ExternalRequestType, topic: String)
    fun onForegroundChanged(isForeground: Boolean)
    fun onStateChanged(state: Boolean, error: Boolean)
    fun onTopicReceived(message: String)
    fun onTopicUnsubscribed(topic: String?)
    @Throws(ChatSdkInitializationException::class, InitializationException::class)
    fun onMessageScheduled(messageId: String, topic: String, delaySeconds: Long, qos: Boolean, expiry: Long)
    fun onPayloadReady(payload: String)
    fun onConnectFailure(exception: java.lang.Exception?, status: Int?, requestId: Int, message: String?)
    @Throws(InitializationException::class)
    fun onConnectError(clientId: String?, message: String?, resolved: Boolean)
    fun onClientIdChanged(clientId: String)
    fun onLog(tag: String, message: String, throwable: java.lang.Exception?)
    fun onWarning(message: String)
    @Throws(InitializationException::class)
    fun onRequestComplete(requestId: MqttSubscriber?, topic: String)
    fun onInfo(message: String)
    @Throws(InitializationException::class)
    fun onReconnect(attempt: Int, connected: Boolean)
}
