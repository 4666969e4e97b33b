/*
 * Sealed set of MQTT events whose subclasses are all internal, so a when over ZMqttEvent can be
 * exhaustive within the module. Most subclasses take their constructor values as plain parameters
 * rather than properties, so handlers can tell them apart only by type. ConnectionState and
 * ConnectionStatus are the only ones that expose fields.
 */
package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.mqtt.ExternalRequestType

sealed class ZMqttEvent {
    internal class ConnectSuccess(topics: String?, clientId: String?, isAuthenticated: Boolean) :
        ZMqttEvent()
    internal class ErrorOccurred (tag:String, message:String, exception :Exception?)  :ZMqttEvent()
    /**
     * isEnabled and isRetained are public vals that a handler can read after a type check.
     */
    internal class ConnectionState(val isEnabled: Boolean, val isRetained: Boolean) : ZMqttEvent()
    internal class ConnectionFailure(error: Throwable?, code: Int?, retryCount: Int) : ZMqttEvent()
    /**
     * Unlike ConnectionState, its code and retained flag are not kept as properties.
     */
    internal class ConnectionResult2(code: Int, isRetained: Boolean) : ZMqttEvent()
    internal class StatusUpdate(isConnected: Boolean) : ZMqttEvent()
    internal class ClientIdChanged(clientId: String?) : ZMqttEvent()
    internal class ConnectionError(error: Throwable?, code: Int?) : ZMqttEvent()
    /**
     * Carries no data; the event type alone is the signal.
     */
    internal class OnDisconnectSuccess : ZMqttEvent()
    internal class MessageReceived(id: String, topic: String, isAuthenticated: Boolean, timestamp: Long) :
        ZMqttEvent()
    internal class SubscribeRequest(topics: String) : ZMqttEvent()
    internal class SubscribeSuccess(topics: String) : ZMqttEvent()
    internal class ExternalRequest(requestType: ExternalRequestType, topics: String) :
        ZMqttEvent()
    internal class UnsubscribeRequest(topics: String) : ZMqttEvent()
    internal class UnsubscribeSuccess(topics: String) : ZMqttEvent()
    internal class PublishRequest(topics: String) : ZMqttEvent()
    internal class PublishSuccess(topics: String) : ZMqttEvent()

    /**
     * Connection lifecycle events read by the callback screen's listener: connected, a status
     * change (applied only when shouldUpdate), a failed connect attempt, and a disconnect.
     */
    internal class Connected : ZMqttEvent()
    internal class ConnectionStatus(val shouldUpdate: Boolean, val isConnected: Boolean) : ZMqttEvent()
    internal class ConnectionFailed : ZMqttEvent()
    internal class Disconnected : ZMqttEvent()
}
