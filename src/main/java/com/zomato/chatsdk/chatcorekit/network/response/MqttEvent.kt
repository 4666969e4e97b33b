/*
 * Gson reads an MQTT event into this class: who sent it, its name, and the message ids it refers
 * to.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The messageIds list is null rather than empty when the key is missing.
 */
data class MqttEvent(
    @SerializedName("eventSender") @Expose val eventSender: EventUser?,
    @SerializedName("eventName") @Expose val eventName: String?,
    @SerializedName("messageIds") @Expose val messageIds: List<String>?
): Serializable
