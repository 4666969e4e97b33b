package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.BotMediaBubbleData
import com.zomato.chatsdk.chatcorekit.network.response.ImageMessageData
import java.lang.reflect.Type

/**
 * Reads the media of a bot message: image and video media are read as media with a url, size
 * and caption; other media are left null.
 */
class BotMediaBubbleDeserializer : JsonDeserializer<BotMediaBubbleData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BotMediaBubbleData? {
        val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val mediaType = obj.get(BotMediaBubbleData.BOT_MEDIA_TYPE)?.takeIf { it.isJsonPrimitive }?.asString
        val contentJson = obj.get(BotMediaBubbleData.BOT_MEDIA_CONTENT)?.takeIf { !it.isJsonNull }
        val content: Any? = when (mediaType) {
            BotMediaBubbleData.BOT_MEDIA_TYPE_IMAGE, BotMediaBubbleData.BOT_MEDIA_TYPE_VIDEO ->
                contentJson?.let { context?.deserialize<ImageMessageData>(it, ImageMessageData::class.java) }
            else -> null
        }
        return BotMediaBubbleData(mediaType, content)
    }
}
