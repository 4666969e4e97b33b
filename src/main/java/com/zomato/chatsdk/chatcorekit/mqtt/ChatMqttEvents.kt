package com.zomato.chatsdk.chatcorekit.mqtt

import com.zomato.commons.events.KeyedEvent

/**
 * Event bus keys for messages of the chat's MQTT topics.
 */
object ChatMqttEvents {

    /**
     * Messages received on the chat's conversation topics.
     */
    object CHAT_V2_TOPIC : KeyedEvent {
        override fun getKey(): String = "CHAT_V2_TOPIC"
    }
}
