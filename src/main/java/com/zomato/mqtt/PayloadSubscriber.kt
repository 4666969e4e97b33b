package com.zomato.mqtt

/**
 * A subscriber that takes each message's data with its topic instead of through handleMessage.
 */
interface PayloadSubscriber : MqttSubscriber {
    fun onPayload(payload: String, topic: String)
}
