/*
 * Immutable, serializable MQTT connection settings; ChatCoreState reads its presence config to
 * build and route presence messages.
 */
package com.zomato.chatsdk.chatcorekit.utils

import com.zomato.chatsdk.chatcorekit.network.response.MqttPresenceConfig

import java.io.Serializable

data class MqttInitData (val mqttClientId: String, val mqttServerUri: String, val mqttPresenceConfig: MqttPresenceConfig?) :
    Serializable
