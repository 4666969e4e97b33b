/*
 * Gson deserializer that builds a ReviewSectionItem from a JSON object carrying a "type" string.
 * The type chooses a TypeToken for the payload class, and "data" is then parsed into that class as
 * a ReviewModel. "items" is parsed as a nested list of sections through
 * ReviewSectionListTypeToken. A type with no match still gives an item with only its type and
 * items set.
 */
package com.zomato.library.mediakit.reviews

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.library.mediakit.reviews.api.model.ReviewModel
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import java.lang.reflect.Type

class ReviewSectionItemParser: JsonDeserializer<ReviewSectionItem> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ReviewSectionItem? {
        // Anything that is not an object, or lacks "type", gives null instead of an empty item.
        if(json !is JsonObject || !json.has("type")) return null
        var dataType: Type? = null
        val type = json.get("type").asString
        // Matching is exact and case-sensitive, so a type of "tag" leaves dataType null.
        when(type) {
            "LOTTIE_IMAGE" -> {
                dataType = LottieLargeImageDataTypeToken().type
            }
            "TAP_TO_RATE" -> {
                dataType = RatingItemDataTypeToken().type
            }
            "RATING_SCALE" -> {
                dataType = RatingPageItemDataTypeToken().type
            }
            "UNRATED_O2_ORDER" -> {
                dataType = DeliveryOrderItemDataTypeToken().type
            }
            "PAGE_HEADER" -> {
                dataType = PageHeaderDataTypeToken().type
            }
            "REVIEW_TEXT" -> {
                dataType = ReviewTextSectionItemDataTypeToken().type
            }
            "TOGGLE_OBJECT" -> {
                dataType = ToggleItemDataTypeToken().type
            }
            "TAG" -> {
                dataType = ReviewTagItemDataTypeToken().type
            }
            "TAG_QUESTION" -> {
                dataType = TagQuestionItemDataTypeToken().type
            }
            "LABEL" -> {
                dataType = LabelDataTypeToken().type
            }
            "MEDIA" -> {
                dataType = MediaItemDataTypeToken().type
            }
            "TOAST" -> {
                dataType = ReviewToastSectionItemDataTypeToken().type
            }
            "SUBMIT_BUTTON" -> {
                dataType = SubmitButtonItemDataTypeToken().type
            }
        }
        val result = ReviewSectionItem()
        result.type = type
        // With no dataType, "data" is never read, even when it is present.
        dataType?.let {
            if(json.has("data")) {
                // Parsing uses getGson2, not the context passed in, and the result is stored as
                // ReviewModel; DeliveryOrderItemData and LabelData, for example, implement that
                // interface.
                val dataObject = CommonsKitHelper.getGson2().fromJson<ReviewModel>(json.get("data"), it)
                result.data = dataObject
            }
        }
        // Items are parsed whether or not data was, so a section of unknown type can still carry
        // children.
        if(json.has("items")) {
            val itemList = CommonsKitHelper.getGson2().fromJson<List<ReviewSectionItem>>(json.get("items"), ReviewSectionListTypeToken().type)
            result.items = itemList
        }
        return result
    }
}
