/*
 * Gson reads the MQTT setup from JSON as two nested parts, the broker settings and the client
 * settings.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Either part can be null on its own.
 */
data class MqttInitConfig(
    @SerializedName("broker") @Expose val broker: MqttBrokerConfig?,
    @SerializedName("client") @Expose val client: MqttClientConfig?
): Serializable
