/*
 * Serializable Gson wrapper listing who triggered chat events.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only read events are mapped, under the "read" key.
 */
data class Events(
    @Expose @SerializedName("read") val readUsers: List<EventUser>?
) : Serializable
