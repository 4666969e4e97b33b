/*
 * Picks a concrete section-item class from a JSON object's type by comparing it with three
 * BaseReviewSectionItemDataTypes values. It then parses the whole object, type key included, with
 * the shared Gson.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import java.lang.reflect.Type

class ReviewSectionItemDataDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any? {
        if (json is JsonObject && json.has("type")) {
            val type = json.get("type").asString
            // Any other type string maps to no Type, so the method returns null instead of a
            // partial object.
            val itemDataType: Type? = when (type) {
                BaseReviewSectionItemData.BaseReviewSectionItemDataTypes.TYPE_RESTAURANT_RATING.type -> RestaurantMultiRatingDataSectionToken().type
                BaseReviewSectionItemData.BaseReviewSectionItemDataTypes.TYPE_RH_SCORE.type -> RHScoreItemDataSectionToken().type
                BaseReviewSectionItemData.BaseReviewSectionItemDataTypes.TYPE_TAG_PILL.type -> TagPillSectionToken().type
                else -> null
            }
            return itemDataType?.let { CommonsKitHelper.getGson().fromJson<BaseReviewSectionItemData>(json, it) }
        }
        // Objects without a type key and non-object elements also yield null.
        return null
    }
}
