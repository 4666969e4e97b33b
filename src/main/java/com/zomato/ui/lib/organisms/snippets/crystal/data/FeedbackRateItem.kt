package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

/**
 * One choice of a feedback question. type says what data is ("tag", "rating", "emoji" or
 * "image"); the payload sits in the JSON under the key named by type. postKey is what is sent
 * for the choice when it is selected.
 */
@JsonAdapter(FeedbackRateItem.FeedbackRateItemDeserializer::class)
data class FeedbackRateItem(
    @SerializedName("type") @Expose val type: String? = null,
    var data: Any? = null,
    @SerializedName("post_key") @Expose val postKey: String? = null,
    @SerializedName("selected") @Expose var selected: Boolean = false
) : BaseTrackingData(), Serializable {

    /** Same as selected. */
    var isSelected: Boolean
        get() = selected
        @JvmName("assignSelected")
        set(value) {
            selected = value
        }

    /**
     * Reads type, post_key and selected, then the payload under the type's key into the class
     * the type names. An unknown type leaves data null.
     */
    class FeedbackRateItemDeserializer : JsonDeserializer<FeedbackRateItem> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): FeedbackRateItem {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return FeedbackRateItem()
            val typeKey = jsonObject.get(TYPE_KEY)?.takeIf { it.isJsonPrimitive }?.asString
            val classType: Class<*>? = when (typeKey?.lowercase(Locale.getDefault())) {
                TYPE_TAG -> TagData::class.java
                TYPE_RATING -> V2TagRatingData::class.java
                TYPE_EMOJI -> EmojiData::class.java
                TYPE_IMAGE -> FeedbackImageItem::class.java
                else -> null
            }
            val data: Any? = classType?.let { type ->
                typeKey?.let { jsonObject.get(it) }?.let { context?.deserialize<Any>(it, type) }
            }
            val postKey = jsonObject.get(POST_KEY)?.takeIf { it.isJsonPrimitive }?.asString
            val selected = jsonObject.get(SELECTED_KEY)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
            return FeedbackRateItem(type = typeKey, data = data, postKey = postKey, selected = selected)
        }
    }

    companion object {
        const val TYPE_KEY = "type"
        const val POST_KEY = "post_key"
        const val SELECTED_KEY = "selected"
        const val TYPE_TAG = "tag"
        const val TYPE_RATING = "rating"
        const val TYPE_EMOJI = "emoji"
        const val TYPE_IMAGE = "image"
    }
}
