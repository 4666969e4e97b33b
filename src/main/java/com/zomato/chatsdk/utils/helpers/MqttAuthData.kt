/*
 * Serializable MQTT credentials together with a keep-alive interval.
 */
package com.zomato.chatsdk.utils.helpers

import java.io.Serializable

data class MqttAuthData(
        var mqttUserName: String,
        var mqttPassword: String,
        var keepAliveTime: Int
) : Serializable
