package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.GenericSnippetJsonDeserialiser
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Base of the items of a restaurant page section; "type" tells which kind of item it is.
 */
@JsonAdapter(BaseRestaurantSectionItemData.SectionItemJsonDeserializer::class)
open class BaseRestaurantSectionItemData : Serializable {

    /**
     * Reads a section item's "data" as the snippet type named by its "type": a list gives a
     * RestaurantSectionMultipleItemData, anything else a RestaurantSectionSingleItemData.
     */
    class SectionItemJsonDeserializer : GenericSnippetJsonDeserialiser() {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
            val jo = json?.asJsonObject ?: return null
            val type = jo.get("type")?.asString
            val body = jo.get(DATA_KEY)
            val item = if (body?.isJsonArray == true) {
                RestaurantSectionMultipleItemData<Any>().apply {
                    data = body.asJsonArray.mapNotNull { deserializeJson(JsonObject().apply { add(DATA_KEY, it) }, type) }
                }
            } else {
                RestaurantSectionSingleItemData<Any>().apply { data = deserializeJson(jo, type) }
            }
            return item.apply { this.type = type }
        }
    }

    /**
     * The JSON "type" strings of the section items the page looks for.
     */
    enum class SectionItemTypes(val type: String) {
        TYPE_RES_HEADER("RES_HEADER"),
        TYPE_MULTI_RATING("MULTI_RATING"),
        TYPE_IMAGE_MENU("IMAGE_MENU"),
        TYPE_CFT_DETAILS("CFT_DETAILS")
    }

    @SerializedName("type")
    @Expose
    var type: String? = null
}
