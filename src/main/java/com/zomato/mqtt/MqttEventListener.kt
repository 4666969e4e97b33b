package com.zomato.mqtt

/**
 * Hears a connection's events: the server time, subscribed topics, other events and messages.
 */
interface MqttEventListener {
    fun onTimeReceived(time: Long)
    fun onTopicsSubscribed(topic: Array<String>)
    fun onEvent(key: String?, value: String?)
    fun onMessageReceived(json: String?, topic: String?)
}
