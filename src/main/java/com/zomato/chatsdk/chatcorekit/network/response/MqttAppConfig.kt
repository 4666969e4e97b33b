/*
 * Gson fills these MQTT timing and retry settings from JSON, and every field stays null when its
 * key is absent.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Three of the four Kotlin property names add an mqtt prefix that the JSON keys lack, so rename
 * only the property and never the SerializedName string.
 */
data class MqttAppConfig(
    @SerializedName("connectedBannerTimeout") @Expose val mqttConnectedBannerTimeout: Long?,
    @SerializedName("disconnectedBannerTimeout") @Expose val mqttDisconnectedBannerTimeout: Long?,
    @SerializedName("retriesCount") @Expose val mqttRetriesCount: Int?,
    @SerializedName("mqttConnectionWaitingTime") @Expose val mqttConnectionWaitingTime: Long?
): Serializable
