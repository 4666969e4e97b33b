/*
 * Picks the class of a card segment's content from its type and hands the content object to the
 * Gson context to build. The type string is stored alongside so callers can tell the segments
 * apart.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardSegmentContentResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardSegmentResponse
import com.zomato.ui.atomiclib.data.text.TextData
import java.lang.reflect.Type

/**
 * Reads a segment of a bot card: "pair" segments hold key and value rows, "label" segments one
 * text. Content of another type is left null.
 */
class ZiaCardJsonDeserializer : JsonDeserializer<ZiaBotCardSegmentResponse> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ZiaBotCardSegmentResponse? {
        // A non-object element, JSON null included, gives a null segment rather than an empty one.
        val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = obj.get(ZiaBotCardSegmentResponse.type)?.takeIf { it.isJsonPrimitive }?.asString
        val contentJson = obj.get(ZiaBotCardSegmentResponse.content)?.takeIf { !it.isJsonNull }
        val contentType: Class<*>? = when (type) {
            "pair" -> ZiaBotCardSegmentContentResponse::class.java
            "label" -> TextData::class.java
            else -> null
        }
        // For type "label" with a content object, the result holds TextData. For an unknown type
        // such as "image", or when content is missing, the segment keeps its type and has null
        // content.
        val content: Any? = if (contentType != null && contentJson != null) context?.deserialize(contentJson, contentType) else null
        return ZiaBotCardSegmentResponse(content, type)
    }
}
