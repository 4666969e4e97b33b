package com.application.zomato.bookmarks.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads one item of the collection page as the class its "type" names. An item of any other type,
 * or one that is not an object, reads as null.
 */
class NextPageBookmarkCollectionItemDeserializer : JsonDeserializer<NextPageBookmarkCollectionItemAdapter?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NextPageBookmarkCollectionItemAdapter? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val itemClass = when (jsonObject.get(TYPE)?.asString) {
            TYPE_TEXT_INPUT -> NextPageBookmarkInputTextItem::class.java
            TYPE_ACTION -> NextPageBookmarkActionItem::class.java
            TYPE_COLLECTION_SELECTION -> NextPageBookmarkCollectionSelectionItem::class.java
            else -> return null
        }
        return gson.fromJson(jsonObject, itemClass)
    }

    companion object {
        const val TYPE = "type"
        const val TYPE_TEXT_INPUT = "text_input"
        const val TYPE_ACTION = "action"
        const val TYPE_COLLECTION_SELECTION = "collection_selection"

        private val gson = Gson()
    }
}
