/*
 * Gson reads a last-seen update from JSON into a status code and a time.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields are nullable, so readers must handle a missing status or time.
 */
data class MqttLastSeenEvent(
    @SerializedName("status") @Expose val status: Int?,
    @SerializedName("lastSeenTime") @Expose val lastSeenTime: Long?
): Serializable
