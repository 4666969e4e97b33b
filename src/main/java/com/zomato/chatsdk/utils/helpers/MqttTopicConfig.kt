/*
 * Serializable MQTT topic name paired with its quality-of-service level.
 */
package com.zomato.chatsdk.utils.helpers

import java.io.Serializable

data class MqttTopicConfig(
        var topic: String,
        var qos: Int
) : Serializable
