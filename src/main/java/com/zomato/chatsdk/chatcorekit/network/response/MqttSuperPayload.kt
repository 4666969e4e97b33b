/*
 * Wraps an MQTT payload as type, id, timestamp and a data string, so any structure inside data
 * needs a second decoding step.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The defaults for type and id take effect when the constructor is called without them.
 */
data class MqttSuperPayload(
    @SerializedName("type")
    @Expose
    val type: String = TYPE_CHAT,
    @SerializedName("id")
    @Expose
    val id: String? = ID_DUMMY,
    @SerializedName("timeStamp")
    @Expose
    val timestamp: String?,
    @SerializedName("data")
    @Expose
    val data: String?
) : Serializable {
    override fun toString(): String {
        return "MqttSuperPayload(type=$type, id=$id, timestamp=$timestamp, data=$data)"
    }

    companion object {
        const val TYPE_CHAT = "chat"
        const val ID_DUMMY = ""
    }
}
