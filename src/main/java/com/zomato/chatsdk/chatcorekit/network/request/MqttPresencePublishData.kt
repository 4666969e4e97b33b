/*
 * Holds an integer status, a string customer id and an integer client id, which Gson writes under
 * the camelCase keys shown.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MqttPresencePublishData(
        @Expose
        @SerializedName("status")
        val status: Int,
        @Expose
        @SerializedName("customerId")
        val customerId: String,
        @Expose
        @SerializedName("clientId")
        val clientId: Int) : Serializable
