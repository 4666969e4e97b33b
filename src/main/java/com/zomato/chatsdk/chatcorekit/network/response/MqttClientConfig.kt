/*
 * Gson reads the client identity and session settings for the MQTT connection from JSON.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A data class's generated toString prints every property, so logging this object shows all four
 * values.
 */
data class MqttClientConfig(
    @SerializedName("clientID") @Expose val clientID: String?,
    @SerializedName("username") @Expose val username: String?,
    @SerializedName("password") @Expose val password: String?,
    @SerializedName("keepAliveTime") @Expose val keepAliveTime: Int?
): Serializable
