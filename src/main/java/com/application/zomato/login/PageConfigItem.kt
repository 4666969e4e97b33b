/*
 * Gives Gson a custom reader for page config entries. The deserializer first reads the type
 * string, maps it to one of five TypeTokens, and then parses the object stored under that same key
 * into pageConfigItemData, whose runtime class therefore depends on the type.
 */
package com.application.zomato.login

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One entry of the login config's "page_config" list. pageConfigItemData has no serialized name;
 * the deserializer reads it from the key equal to the type, e.g. {"type":"settings","settings":{...}}.
 */
@JsonAdapter(PageConfigItem.PageConfigItemJsonDeserializer::class)
data class PageConfigItem(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    val pageConfigItemData: Any? = null
) : Serializable {

    class PageConfigItemJsonDeserializer : JsonDeserializer<PageConfigItem> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PageConfigItem {
            // A non-object element throws here; a null one leaves every later lookup null.
            val jsonObject = json?.asJsonObject
            // Gson returns null for a missing or null element, and a null type falls to the else
            // branch.
            val type = CommonsKitHelper.getGson().fromJson(jsonObject?.get(TYPE_KEY), String::class.java)
            // Unknown types leave the data null.
            val dataType: Type? = when (type) {
                TYPE_CART -> CartConfigTypeToken().type
                TYPE_HISTORY -> HistoryPageConfigTypeToken().type
                TYPE_REWARD_GAME -> BrandReferralConfigTypeToken().type
                TYPE_MENU_INTERSTITIAL -> MenuInterstitialConfigTypeToken().type
                TYPE_SETTINGS -> SettingsPageConfigTypeToken().type
                else -> null
            }
            // A known type whose key is absent also gives null data, e.g. {"type":"o2_cart"} with
            // no "o2_cart" field.
            val data = dataType?.let { CommonsKitHelper.getGson().fromJson<Any>(jsonObject?.get(type), it) }
            return PageConfigItem(type = type, pageConfigItemData = data)
        }
    }

    companion object {
        /**
         * TYPE_KEY names the field holding the type; every other constant is both a type value and
         * the key of its data.
         */
        const val TYPE_KEY = "type"
        const val TYPE_CART = "o2_cart"
        const val TYPE_HISTORY = "o2_history"
        const val TYPE_REWARD_GAME = "reward_game"
        const val TYPE_MENU_INTERSTITIAL = "menu_interstitial"
        const val TYPE_SETTINGS = "settings"
    }
}
