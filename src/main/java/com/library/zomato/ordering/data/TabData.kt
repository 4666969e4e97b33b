/*
 * Every TabData that Gson parses goes through the nested deserializer named in @JsonAdapter. That
 * deserializer reads the plain fields by hand using the key constants, then chooses the payload's
 * class from the lowercased type string. The result is stored as Any in tabData, which has no
 * @SerializedName and is set only by that deserializer or by code that builds a TabData directly.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurantTypeToken
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.PageDataTypeToken
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One tab of the master response. The tab's payload sits under the key named by its type and is
 * parsed by [MasterTabDataJsonDeserializer]: a menu tab carries a ZMenuInfo, a restaurant (info) tab a
 * NewRestaurant and a reviews tab a ReviewApiResponseModel, as the restaurant kit's TabData reads them.
 */
@JsonAdapter(TabData.MasterTabDataJsonDeserializer::class)
data class TabData(
    @SerializedName("id") @Expose var id: String? = null,
    @SerializedName("is_selected") @Expose var isSelected: Boolean? = null,
    @SerializedName("title") @Expose var title: TextData? = null,
    @SerializedName("type") @Expose var type: String? = null,
    @SerializedName("tab_top_image") @Expose var tabTopImageData: ImageData? = null,
    var tabData: Any? = null
) : Serializable {

    companion object {
        const val ID_KEY = "id"
        const val IS_SELECTED_KEY = "is_selected"
        const val TITLE_KEY = "title"
        const val TYPE_KEY = "type"
        const val TAB_TOP_IMAGE_KEY = "tab_top_image"
        const val TAB_TYPE_MENU = "menu"
        const val TAB_TYPE_RESTAURANT = "restaurant"
        const val TAB_TYPE_REVIEWS = "reviews"
    }

    class MasterTabDataJsonDeserializer : JsonDeserializer<Any?> {
        override fun deserialize(json: JsonElement?, typeOfT: java.lang.reflect.Type?, context: JsonDeserializationContext?): Any? {
            // Fields are parsed with CommonsKitHelper's Gson, not the passed context. A missing
            // key gives a null JsonElement, which Gson turns into a null field.
            val gson = CommonsKitHelper.getGson()
            val jo = json?.asJsonObject
            val type = gson.fromJson(jo?.get(TYPE_KEY), String::class.java)
            // Other tab types keep a null tabData.
            val tabData: Any? = when (type?.lowercase()) {
                TAB_TYPE_MENU -> gson.fromJson(jo?.get(type), ZMenuInfo::class.java)
                // These two branches take their target Type from a type token rather than a class
                // literal, hence the generic fromJson overload returning Any?.
                TAB_TYPE_RESTAURANT -> gson.fromJson<Any?>(jo?.get(type), NewRestaurantTypeToken().type)
                TAB_TYPE_REVIEWS -> gson.fromJson<Any?>(jo?.get(type), PageDataTypeToken().type)
                else -> null
            }
            return TabData(
                id = gson.fromJson(jo?.get(ID_KEY), String::class.java),
                isSelected = gson.fromJson(jo?.get(IS_SELECTED_KEY), Boolean::class.java),
                title = gson.fromJson(jo?.get(TITLE_KEY), TextData::class.java),
                type = type,
                tabTopImageData = gson.fromJson(jo?.get(TAB_TOP_IMAGE_KEY), ImageData::class.java),
                tabData = tabData
            )
        }
    }
}
