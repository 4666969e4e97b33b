/*
 * Holds the JSON body that registers a device push token, with each property written by Gson under
 * the snake_case key in its SerializedName.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All six fields are non-null strings or ints, so every key is always present in the serialized
 * body.
 */
data class FCMTokenRequestBody(
        @Expose
        @SerializedName("uuid")
        val uuid: String,
        @Expose
        @SerializedName("device_token")
        val device_token: String,
        @Expose
        @SerializedName("hardware_type")
        val hardware_type: String,
        @Expose
        @SerializedName("push_enabled")
        val push_enabled: Int,
        @Expose
        @SerializedName("app_type")
        val app_type: String,
        @Expose
        @SerializedName("version")
        val version: String
) : Serializable
