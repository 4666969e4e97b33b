/*
 * Gson reads the address settings of the MQTT broker from JSON into these nullable fields.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The port arrives as a String rather than a number, so callers must convert it before using it as
 * one.
 */
data class MqttBrokerConfig(
    @SerializedName("url") @Expose val url: String?,
    @SerializedName("sslEnabled") @Expose val sslEnabled: Boolean?,
    @SerializedName("domain") @Expose val domain: String?,
    @SerializedName("port") @Expose val port: String?
): Serializable
