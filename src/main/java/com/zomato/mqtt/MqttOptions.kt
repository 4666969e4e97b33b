package com.zomato.mqtt

/**
 * The last-will message the broker publishes on [topic] if the client drops off.
 */
class MqttOptions(val topic: String, val payload: String, val qos: Int, val retained: Boolean)
