package com.zomato.mqtt

/**
 * The requests that callers make of the MQTT client.
 */
enum class ExternalRequestType {
    SUBSCRIBE,
    DIFFSUBSCRIBE,
    UNSUBSCRIBE,
    PUBLISH
}
