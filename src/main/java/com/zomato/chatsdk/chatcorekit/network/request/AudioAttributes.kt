/*
 * Holds an audio clip's duration for JSON mapping, and null means no duration was given.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioAttributes(
    @SerializedName("duration")
    @Expose
    val duration: Int?
) : Serializable
