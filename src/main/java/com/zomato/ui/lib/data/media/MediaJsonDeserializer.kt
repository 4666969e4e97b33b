/*
 * Gson deserializer bound to Media through its JsonAdapter annotation. It maps "type" to a model
 * class and hands the object found under that same key to the context. An unknown type, a missing
 * payload or a null context gives a Media with null data instead of an error.
 */
package com.zomato.ui.lib.data.media

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.video.NetworkVideoData
import java.lang.reflect.Type

/**
 * The "type" field names the media kind and is also the key of the object holding its payload.
 */
class MediaJsonDeserializer : JsonDeserializer<Media> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Media? {
        // Null, an array or a primitive returns null, not a Media.
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        // "lottie" and "animation" both map to AnimationData. For example,
        // {"type":"audio","audio":{"url":"…"}} yields AudioMediaData.
        val mediaClass: Class<*>? = when (type) {
            "image" -> ImageData::class.java
            "video" -> NetworkVideoData::class.java
            "lottie", "animation" -> AnimationData::class.java
            "audio" -> AudioMediaData::class.java
            else -> null
        }
        val payload = type?.let { jsonObject.get(it) }
        val data: Any? = if (mediaClass != null && payload != null && context != null) {
            context.deserialize<Any?>(payload, mediaClass)
        } else {
            null
        }
        return Media(type, data)
    }
}
