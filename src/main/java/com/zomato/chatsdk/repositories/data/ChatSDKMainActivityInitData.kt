/*
 * Carries optional, mutable start-up state for a chat session (payload, conversation and session
 * ids, context, MQTT auth data and six topic configs) in one Serializable data class, so generated
 * equals, hashCode and copy cover all eleven properties. mqttTopicList turns whichever topic
 * configs are set into a single list.
 */
package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import java.io.Serializable

data class ChatSDKMainActivityInitData(
    var payloadArgs: Serializable? = null,
    var conversationId: String? = null,
    var sessionId: String? = null,
    var conversationContext: String? = null,
    var mqttAuthData: MqttAuthData? = null,
    var userMqttConfig: MqttTopicConfig? = null,
    var conversationMqttConfig: MqttTopicConfig? = null,
    var conversationUserMqttConfig: MqttTopicConfig? = null,
    var typingMqttConfig: MqttTopicConfig? = null,
    var userChannelMqttConfig: MqttTopicConfig? = null,
    var partnerClientMqttConfig: MqttTopicConfig? = null
) : Serializable {
    /**
     * Builds a fresh list in declaration order, skipping null configs, so its size runs from zero
     * to six; with only typing and partner-client set it returns those two, typing first.
     */
    fun mqttTopicList(): List<MqttTopicConfig> {
        val list = mutableListOf<MqttTopicConfig>()
        userMqttConfig?.let { list.add(it) }
        conversationMqttConfig?.let { list.add(it) }
        conversationUserMqttConfig?.let { list.add(it) }
        typingMqttConfig?.let { list.add(it) }
        userChannelMqttConfig?.let { list.add(it) }
        partnerClientMqttConfig?.let { list.add(it) }
        return list
    }
}
