package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.commons.events.KeyedEvent

/**
 * Event bus keys of the chat's MQTT client.
 */
object MqttEvents {

    /**
     * Posted when the client has connected to the broker.
     */
    object MqttClientConnected : KeyedEvent {
        override fun getKey(): String = "CHAT_SDK_MQTT_CLIENT_CONNECTED"
    }
}
