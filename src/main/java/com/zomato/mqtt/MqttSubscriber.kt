package com.zomato.mqtt

/**
 * Receives what the MQTT client delivers for the topics it subscribed: the topics once they are
 * subscribed, each message with its type, and the remaining subscription time after the app
 * returns from background. Every callback has an empty default, so a subscriber overrides only
 * what it needs; the client calls [notifyTopicsSubscribed], [handleMessage] and
 * [updateRemainingThreshold], which pass on to every form.
 */
interface MqttSubscriber {

    fun onTopicsSubscribed(topics: Array<String>) {}

    fun onMqttTopics(topics: Array<String>) {}

    fun onTopicsReceived(topics: Array<String>) {}

    fun onMessageReceived(type: String?, message: String?) {}

    fun onMqttMessage(type: String?, message: String?) {}

    fun onTimestampReceived(timestamp: Long) {}

    fun onConnectionStatusChanged(status: Long) {}

    fun notifyTopicsSubscribed(topics: Array<String>) {
        onTopicsSubscribed(topics)
        onMqttTopics(topics)
        onTopicsReceived(topics)
    }

    fun handleMessage(type: String?, message: String?) {
        onMessageReceived(type, message)
        onMqttMessage(type, message)
    }

    fun updateRemainingThreshold(remaining: Long) {
        onTimestampReceived(remaining)
        onConnectionStatusChanged(remaining)
    }
}
