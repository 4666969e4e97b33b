/*
 * Describes one bot media item as a type string plus untyped content, with the JSON key names and
 * known type values kept in the companion.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.BotMediaBubbleDeserializer
import java.io.Serializable

/**
 * Gson uses BotMediaBubbleDeserializer for this class instead of reflection, so the runtime type
 * of mediaContent is whatever that deserializer builds.
 */
@JsonAdapter(BotMediaBubbleDeserializer::class)
data class BotMediaBubbleData(
    @Expose
    @SerializedName(BOT_MEDIA_TYPE)
    val mediaType: String?,
    @Expose
    @SerializedName(BOT_MEDIA_CONTENT)
    val mediaContent: Any?
) : Serializable {
    /**
     * Key names shared by the annotations above, plus the media_type values image and video.
     */
    companion object {
        const val BOT_MEDIA_TYPE = "media_type"
        const val BOT_MEDIA_CONTENT = "media_content"
        const val BOT_MEDIA_TYPE_IMAGE = "image"
        const val BOT_MEDIA_TYPE_VIDEO = "video"
    }
}
