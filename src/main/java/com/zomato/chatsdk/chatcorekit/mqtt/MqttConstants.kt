package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.commons.events.KeyedEvent

/**
 * Keys of the chat's MQTT plumbing.
 */
object MqttConstants {

    /**
     * The event bus key that MQTT messages for the chat window are posted under.
     */
    val MQTT_SUBSCRIBER_LISTENER_IDENTIFIER: KeyedEvent = ChatMqttEvents.CHAT_V2_TOPIC
}
