/*
 * Holds the conversation ID, MQTT credentials and four topic configs. Every field is nullable and
 * defaults to null, so an empty instance is valid.
 */
package com.zomato.chatsdk.utils.helpers

import java.io.Serializable

data class SessionData(
    var mqttAuthData: MqttAuthData? = null,
    var conversationID: String? = null,
    var conversationMqttConfig: MqttTopicConfig? = null,
    var conversationUserMqttConfig: MqttTopicConfig? = null,
    var userMqttConfig: MqttTopicConfig? = null,
    var typingMqttConfig: MqttTopicConfig? = null,
) : Serializable
