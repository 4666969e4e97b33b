package com.zomato.ui.android.restaurantCarousel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.media.MediaJsonDeserializer
import java.io.Serializable
import java.lang.reflect.Type

/**
 * A media item of a menu item's carousel: its type ("image", "video", "lottie") and the model of
 * that type in mediaData. It is read like com.zomato.ui.lib.data.media.Media.
 */
@JsonAdapter(Media.MediaDeserializer::class)
class Media(
    @SerializedName("type") @Expose val type: String? = null,
    data: Any? = null
) : Serializable {
    val mediaData: Any? = data

    class MediaDeserializer : JsonDeserializer<Media> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Media? {
            val media = MediaJsonDeserializer().deserialize(json, typeOfT, context) ?: return null
            return Media(media.type, media.mediaData)
        }
    }
}
