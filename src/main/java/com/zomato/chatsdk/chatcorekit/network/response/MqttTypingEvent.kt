/*
 * Describes a typing indicator over MQTT: who is typing, from which client, and whether typing
 * started or ended.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MqttTypingEvent(
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("userId")
    @Expose
    val userId: String?,
    @SerializedName("clientId")
    @Expose
    val clientId: Int?,
    @SerializedName("name")
    @Expose
    val name: String?
) : Serializable {

    override fun toString(): String {
        return "MqttTypingEvent(type=$type, userId=$userId, clientId=$clientId, name=$name)"
    }

    /**
     * type holds one of these values; a null or any other value matches neither start nor end.
     */
    companion object {
        const val TYPE_TYPING_END = "end"
        const val TYPE_TYPING_START = "start"
    }
}
