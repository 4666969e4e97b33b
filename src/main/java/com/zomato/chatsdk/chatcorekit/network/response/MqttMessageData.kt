/*
 * Holds an MQTT message as a type string plus a payload of any shape; Gson decodes it through the
 * named deserializer rather than by reflection.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.MqttMessageJsonDeserializer
import java.io.Serializable

@JsonAdapter(MqttMessageJsonDeserializer::class)
data class MqttMessageData(
    @Expose
    @SerializedName(DATA)
    val data: Any?,
    @Expose
    @SerializedName(TYPE)
    val type: String?
) : Serializable {
    companion object {
        const val DATA = "data"
        const val TYPE = "type"
    }
}
