/*
 * Models one timeline entry whose payload class depends on its type string, decoded by the
 * deserializer attached through JsonAdapter. The deserializer lowercases the type and matches it
 * against the companion constants. It picks the TypeToken for TextData, TagData or ButtonData,
 * then decodes the payload with the Gson from AtomicLibGlobals.provider instead of the passed
 * context.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(TimelineItem.TimelineItemDeserializer::class)
data class TimelineItem(
    @SerializedName("type") @Expose var type: String? = null,
    var item: Any? = null
) : Serializable {

    class TimelineItemDeserializer : JsonDeserializer<TimelineItem> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TimelineItem {
            // asJsonObject throws if the element is not a JSON object. A null element flows
            // through as nulls and yields a TimelineItem with both fields null.
            val jsonObject = json?.asJsonObject
            val jsonTypeElement = jsonObject?.get(TYPE_KEY)
            val gson = AtomicLibGlobals.provider?.getGson()
            val typeKey = gson?.fromJson(jsonTypeElement, String::class.java)
            // Lowercasing only affects matching; the original typeKey is kept in the result. For
            // example, "Button" matches ITEM_TYPE_BUTTON and the result keeps type "Button".
            val type = typeKey?.lowercase(Locale.getDefault())
            val classType = when (type) {
                ITEM_TYPE_TITLE -> TextDataTypeToken().type
                ITEM_TYPE_TAG -> TagDataTypeToken().type
                ITEM_TYPE_BUTTON -> ButtonDataTypeToken().type
                else -> null
            }
            // An unrecognised type or a missing provider leaves item null, but the entry is still
            // returned with its type.
            val item = classType?.let {
                // The item payload sits under the key named by the original type value
                val jsonItemElement =
                    typeKey?.let { jsonObject?.get(it) }
                AtomicLibGlobals.provider?.getGson()
                    ?.fromJson<Any>(jsonItemElement, it)
            }
            return TimelineItem(type = typeKey, item = item)
        }
    }

    companion object {
        const val TYPE_KEY = "type"
        const val ITEM_TYPE_TITLE = "title"
        const val ITEM_TYPE_TAG = "tag"
        const val ITEM_TYPE_BUTTON = "button"
    }
}
