/*
 * Bundles optional, mutable start-up values (payload, conversation id, MQTT auth data and two
 * topic configs) into one Serializable object, and mqttTopicList gathers whichever configs are
 * set.
 */
package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import java.io.Serializable

class CallbackActivityInitData(
    var payloadArgs: Serializable? = null,
    var conversationId: String? = null,
    var mqttAuthData: MqttAuthData? = null,
    var userMqttConfig: MqttTopicConfig? = null,
    var conversationUserMqttConfig: MqttTopicConfig? = null
) : Serializable {
    /**
     * Returns a new list in fixed order, user config first, skipping nulls; with only the
     * conversation-user config set it has one element, with neither it is empty.
     */
    fun mqttTopicList(): List<MqttTopicConfig> {
        val list = mutableListOf<MqttTopicConfig>()
        userMqttConfig?.let { list.add(it) }
        conversationUserMqttConfig?.let { list.add(it) }
        return list
    }
}
