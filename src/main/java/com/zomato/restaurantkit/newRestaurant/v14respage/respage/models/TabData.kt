/*
 * Models one page tab and parses it with a hand-written Gson deserializer. The deserializer reads
 * the common tab fields, then picks a payload type from the tab's type string and decodes the
 * nested object under that key into tabData. The class annotation sends every Gson read of TabData
 * through this deserializer, which uses the Gson from CommonsKitHelper rather than the passed
 * context.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable
import java.lang.reflect.Type

@JsonAdapter(TabData.MasterTabDataJsonDeserializer::class)
data class TabData (
    @SerializedName("id")
    @Expose
    var id : String? = null,

    @SerializedName("is_selected")
    @Expose
    var isSelected : Boolean? = null,

    @SerializedName("title")
    @Expose
    var title : TextData? = null,

    @SerializedName("type")
    @Expose
    var type : String? = null,

    @SerializedName("tab_top_image")
    @Expose
    var tabTopImageData: ImageData? = null,

    // Parsed payload of the tab, filled by the deserializer according to the tab type.
    var tabData : Any? = null
) : Serializable {
    /**
     * These are the JSON key names the deserializer reads and the type strings it compares against
     * after lowercasing.
     */
    companion object {
        const val ID_KEY = "id"
        const val IS_SELECTED_KEY = "is_selected"
        const val TITLE_KEY = "title"
        const val TYPE_KEY = "type"
        const val TAB_TYPE_RESTAURANT = "restaurant"
        const val TAB_TYPE_MENU = "menu"
        const val TAB_TYPE_REVIEWS = "reviews"
        const val TYPE_TAB_TOP_IMAGE = "tab_top_image"
    }

    class MasterTabDataJsonDeserializer : JsonDeserializer<Any?> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Any? {
            // This throws if the element is not a JSON object; a null element gives a null object,
            // and so every field becomes null.
            val jo = json?.asJsonObject

            // Each field is read with the shared Gson; a missing key or a null Gson leaves that
            // field null.
            val id = CommonsKitHelper.getGson()?.fromJson(
                jo?.get(ID_KEY),
                String::class.java
            )

            val title = CommonsKitHelper.getGson()?.fromJson(
                jo?.get(TITLE_KEY),
                TextData::class.java
            )

            val isSelected = CommonsKitHelper.getGson()?.fromJson(
                jo?.get(IS_SELECTED_KEY),
                Boolean::class.java
            )

            val type = CommonsKitHelper.getGson()?.fromJson(
                jo?.get(TYPE_KEY),
                String::class.java
            )

            val tabTopImageData = CommonsKitHelper.getGson()?.fromJson(
                jo?.get(TYPE_TAB_TOP_IMAGE),
                ImageData::class.java
            )

            // tabType is the type of the nested payload, stored in the json under the tab's type key.
            var tabType : Type? = null
            // Only restaurant and reviews map to a payload type, matched case-insensitively; menu
            // and any other type leave tabType null, so type "reviews" selects PageDataTypeToken's
            // type.
            when (type?.lowercase()){
                TAB_TYPE_RESTAURANT -> {
                    tabType = NewRestaurantTypeToken().type
                }
                TAB_TYPE_REVIEWS -> {
                    tabType = PageDataTypeToken().type
                }
            }

            var tabData : Any? = null
            if (tabType != null) {
                // If the shared Gson is null, tabData stays null even for a known type.
                CommonsKitHelper.getGson()?.apply {
                    tabData = fromJson(
                            jo?.get(type),
                            tabType
                    )
                }
            }

            // The result is returned as Any? because the deserializer is declared for Any?, while
            // the annotation makes Gson use it for TabData.
            return TabData(
                id = id,
                isSelected = isSelected,
                title = title,
                type = type,
                tabData = tabData,
                tabTopImageData = tabTopImageData
            )
        }

    }
}
