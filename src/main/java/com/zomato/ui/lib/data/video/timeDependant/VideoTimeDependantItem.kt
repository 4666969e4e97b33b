package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

/**
 * An item shown while a video plays between meta.startTime and meta.endTime. The "type" picks the
 * concrete model (see VideoTimeDependantItemDeserializer); unknown types parse as this base class.
 */
@JsonAdapter(VideoTimeDependantItem.VideoTimeDependantItemDeserializer::class)
open class VideoTimeDependantItem(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("meta") @Expose
    val meta: VideoTimeDependantMeta? = null
) : Serializable {

    companion object {
        const val TYPE_STICKY_CTA = "ORDER_ITEM_ACTION_ACTIVE"
        const val TYPE_RESTAURANT_LIST = "SIMILAR_RES_LIST"
        const val TYPE_TITLE_DESCRIPTION_BUTTON = "TITLE_DESCRIPTION_BUTTON"
    }

    /**
     * Playback window of the item, in the units the player reports. A missing bound stays
     * Int.MIN_VALUE, which callers treat as "not time bound".
     */
    data class VideoTimeDependantMeta(
        @SerializedName("start_time") @Expose
        val startTime: Int = Int.MIN_VALUE,
        @SerializedName("end_time") @Expose
        val endTime: Int = Int.MIN_VALUE
    ) : Serializable

    /**
     * Parses the whole item object as the model matching its "type". Subclasses carry no
     * JsonAdapter of their own, so delegating to the context for them does not recurse.
     */
    class VideoTimeDependantItemDeserializer : JsonDeserializer<VideoTimeDependantItem?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VideoTimeDependantItem? {
            if (json == null || !json.isJsonObject || context == null) return null
            val typeElement = json.asJsonObject.get("type")
            val type = if (typeElement != null && typeElement.isJsonPrimitive) typeElement.asString else null
            val clazz: Class<out VideoTimeDependantItem> = when (type) {
                TYPE_STICKY_CTA -> StickyCtaData::class.java
                TYPE_RESTAURANT_LIST -> MediaSectionRestaurantModel::class.java
                TYPE_TITLE_DESCRIPTION_BUTTON -> MediaSectionTitleDescriptionButtonModel::class.java
                else -> {
                    val metaElement = json.asJsonObject.get("meta")
                    val meta: VideoTimeDependantMeta? = metaElement?.let { context.deserialize(it, VideoTimeDependantMeta::class.java) }
                    return VideoTimeDependantItem(type, meta)
                }
            }
            return context.deserialize(json, clazz)
        }
    }
}
