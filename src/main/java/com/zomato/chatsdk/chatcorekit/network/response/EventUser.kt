/*
 * Serializable Gson model of one user's part in a chat event.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The client id is numeric, but the user id is a string.
 */
data class EventUser(
    @Expose @SerializedName("clientId") val clientId: Int?,
    @Expose @SerializedName("userId") val userId: String?,
    @Expose @SerializedName("timestamp") val timestamp: Long?
) : Serializable
