/*
 * A card segment whose content has no fixed type; @JsonAdapter makes Gson build it through
 * ZiaCardJsonDeserializer instead of by reflection.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.ZiaCardJsonDeserializer

import java.io.Serializable

@JsonAdapter(ZiaCardJsonDeserializer::class)
data class ZiaBotCardSegmentResponse(
    @SerializedName(
        "content"
    ) @Expose val content: Any?,
    @SerializedName(
        "type"
    ) @Expose val type: String?
) : Serializable {
    /**
     * These constants hold the same JSON key strings as the two annotated properties.
     */
    companion object {
        const val content = "content"
        const val type = "type"
    }
}
