/*
 * Turns a rating item JSON object into a RatingSnippetItemData whose payload class depends on its
 * "type" field. The type string names both the payload class and the key that holds the payload,
 * so {"type":"bar","bar":{...}} parses the "bar" object as BarRatingData. Parsing uses the Gson
 * from AtomicLibGlobals.provider, not the context passed in.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.Serializable
import java.lang.reflect.Type

class RatingItemJsonDeserializer : JsonDeserializer<RatingSnippetItemData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RatingSnippetItemData {
        // A null json or a missing type leaves type null, and the result then has no payload.
        val type = json?.asJsonObject?.get("type")?.asString
        var data: Serializable? = null
        val jsonObject = json?.asJsonObject
        if (type != null) {
            val ratingData: JsonElement? = jsonObject?.get(type)
            val dataType = when (type) {
                RATING_SNIPPET_ITEM_TYPE.stars.name -> RatingData::class.java
                RATING_SNIPPET_ITEM_TYPE.tag.name -> TagData::class.java
                RATING_SNIPPET_ITEM_TYPE.text.name -> TextRatingItemData::class.java
                RATING_SNIPPET_ITEM_TYPE.block.name -> BlockRatingItemData::class.java
                RATING_SNIPPET_ITEM_TYPE.bar.name -> BarRatingData::class.java
                RATING_SNIPPET_ITEM_TYPE.tag_v2.name -> V2TagRatingData::class.java
                // Both solo star variants share StarRatingData.
                RATING_SNIPPET_ITEM_TYPE.solo_star.name -> StarRatingData::class.java
                RATING_SNIPPET_ITEM_TYPE.solo_star_v2.name -> StarRatingData::class.java

                else -> null
            }
            // An unknown type or a missing provider leaves data null instead of failing.
            if (dataType != null) {
                data = AtomicLibGlobals.provider?.getGson()?.fromJson(ratingData, dataType)
            }
        }
        // The click action is parsed for every item, even when the type is unknown or missing.
        return RatingSnippetItemData(
            ratingType = type,
            ratingData = data,
            clickAction = jsonObject?.get("click_action")?.let { AtomicLibGlobals.provider?.getGson()?.fromJson(it, ActionItemData::class.java) }
        )
    }
}
