/*
 * Turns a JSON object into a ResultWrapper, picking the class of its data payload from the
 * object's type string. It reads every field with the shared Gson from CommonsKitHelper rather
 * than the given context. Any non-object input, or an object without a type, yields null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PillConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.Review
import java.lang.reflect.Type

class ReviewResultWrapperParser : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        // Anything but an object carrying a type key, including null input, falls through to
        // return null.
        if (json is JsonObject && json.has("type")) {
            val resultWrapper = ResultWrapper()
            // The type value must be a JSON primitive for asString to read it.
            resultWrapper.type = json.get("type").asString
            // Gson returns null for a missing key, so absent display fields stay null rather than
            // failing.
            resultWrapper.title = CommonsKitHelper.getGson().fromJson(json.get("title"), TextData::class.java)
            resultWrapper.subtitle = CommonsKitHelper.getGson().fromJson(json.get("subtitle"), TextData::class.java)
            resultWrapper.bgColor = CommonsKitHelper.getGson().fromJson(json.get("bg_color"), ColorData::class.java)
            resultWrapper.pillConfig = CommonsKitHelper.getGson().fromJson(json.get("pill_config"), PillConfig::class.java)
            resultWrapper.separator = CommonsKitHelper.getGson().fromJson(json.get("separator"), Int::class.java)
            resultWrapper.layoutType = CommonsKitHelper.getGson().fromJson(json.get("layout_type"), Int::class.java)
            // An exact, case-sensitive match on type picks the target class or token Type. For
            // example, HISTOGRAM parses data with SnippetResponseDataAltToken's type, while an
            // unknown type such as FOO keeps the wrapper but gives null data.
            val dataObject: Any? = when (resultWrapper.type) {
                "SEPARATOR" -> CommonsKitHelper.getGson().fromJson(json.get("data"), SnippetResponseDataSecondToken().type)
                "RH_SCORES" -> CommonsKitHelper.getGson().fromJson(json.get("data"), BaseReviewSectionItemDataListToken().type)
                "HISTOGRAM" -> CommonsKitHelper.getGson().fromJson(json.get("data"), SnippetResponseDataAltToken().type)
                "MULTI_RATING" -> CommonsKitHelper.getGson().fromJson(json.get("data"), RestaurantMultiRatingDataListToken().type)
                "TAB_DATA" -> CommonsKitHelper.getGson().fromJson(json.get("data"), SnippetResponseDataToken().type)
                "PAGE_HEADER" -> CommonsKitHelper.getGson().fromJson(json.get("data"), ResTabsHeaderDataToken().type)
                "TAGS_PILLS" -> CommonsKitHelper.getGson().fromJson(json.get("data"), TagPillListToken().type)
                "Review" -> CommonsKitHelper.getGson().fromJson(json.get("data"), Review::class.java)
                "Ads" -> CommonsKitHelper.getGson().fromJson(json.get("data"), AdsData::class.java)
                "ABOUT" -> CommonsKitHelper.getGson().fromJson(json.get("data"), ReviewAboutDataToken().type)
                else -> null
            }
            // Leaves data null when no branch matched or the data key was missing.
            if (dataObject != null) {
                resultWrapper.data = dataObject
            }
            // Returned even when type matched no branch, so callers must handle null data.
            return resultWrapper
        }
        return null
    }
}
