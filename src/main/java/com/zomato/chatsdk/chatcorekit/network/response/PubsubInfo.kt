/*
 * Gson-mapped topic name and QoS level, both nullable, held by the user entry of
 * PubSubConfigResponse.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PubsubInfo(
        @SerializedName("topic") @Expose val topic: String?,
        @SerializedName("qos") @Expose val qos: Int?
        ): Serializable
