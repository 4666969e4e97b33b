package com.zomato.mqtt

/**
 * A connection's settings: the broker, the client id, and logging.
 */
interface MqttConfig {
    fun getServerUri(): String?
    fun getClientId(): String
    fun getEventCallback(): MqttEventCallback?
    fun isLoggingEnabled(): Boolean
    fun reset()
}
