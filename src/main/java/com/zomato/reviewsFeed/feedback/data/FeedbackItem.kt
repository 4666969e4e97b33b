/*
 * Turns one {"type", "data"} JSON object into a FeedbackItem whose data is already the concrete
 * model for its type. Gson routes every FeedbackItem through the Deserializer via the JsonAdapter
 * annotation, so callers read data and cast by type.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One entry of the feedback page. Its type names the kind of data it carries; the type
 * "SEPARATOR_SECTION" also asks for a section separator after the entry's rows.
 */
@JsonAdapter(FeedbackItem.Deserializer::class)
class FeedbackItem(
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("data") @Expose val data: Any? = null
) : Serializable {

    /**
     * Reads "data" as the class its "type" names; an unknown type leaves data null.
     */
    class Deserializer : JsonDeserializer<FeedbackItem> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): FeedbackItem? {
            // Input that is missing or is not a JSON object yields null, so a list being parsed
            // gets null in place of this entry.
            val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            // A non-string or absent type gives a null type, which falls to the else branch below.
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // Both separator types map to SnippetConfigSeparator. The type string is kept on the
            // item, so callers can still tell SEPARATOR_SECTION from SEPARATOR.
            val dataClass: Class<*>? = when (type) {
                "RATING" -> FeedbackRatingItem::class.java
                "PO_SECTION" -> FeedbackPOSection::class.java
                "PO_SUB_SECTION" -> FeedbackPOSubSection::class.java
                "PO_ITEM" -> FeedbackPOItem::class.java
                "PO_REVIEW_TAGS" -> FeedbackPOReviewTags::class.java
                "REVIEW_INPUT" -> FeedbackReviewInputItem::class.java
                "REVIEW_INPUT_V2" -> FeedbackReviewInputV2Item::class.java
                "MEDIA" -> FeedbackMediaItem::class.java
                "REVIEW_SECTION_EMPTY" -> ReviewSectionEmptyData::class.java
                "SEPARATOR", "SEPARATOR_SECTION" -> SnippetConfigSeparator::class.java
                else -> null
            }
            val dataJson = obj.get("data")
            // data is parsed only when the type is known, "data" is present and not JSON null, and
            // a context exists. For example, {"type":"FOO","data":{…}} gives FeedbackItem("FOO",
            // null).
            val data: Any? = if (dataClass != null && dataJson != null && !dataJson.isJsonNull && context != null) {
                context.deserialize(dataJson, dataClass)
            } else {
                null
            }
            // The type is kept even when unknown, so the entry survives with null data instead of
            // being dropped.
            return FeedbackItem(type, data)
        }
    }
}
