/*
 * Deserializes a page config whose payload type is chosen by its "type" string. The JsonAdapter
 * annotation sends Gson to the nested deserializer. It reads "type", matches it case-insensitively
 * to the menu, res or cart TypeToken, and parses the value stored under the key equal to that type
 * into configData. An unknown or missing type gives a PageConfig with null configData.
 */
package com.application.zomato.appconfig

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.CommonsKitHelper

import java.io.Serializable
import java.lang.reflect.Type

@JsonAdapter(PageConfig.PageConfigJsonDeserializer::class)
data class PageConfig(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    val configData: Any? = null
) : Serializable {
    class PageConfigJsonDeserializer : JsonDeserializer<PageConfig> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PageConfig {
            // asJsonObject throws if the element is not a JSON object. A null element gives a
            // PageConfig with both fields null.
            val jsonObject = json?.asJsonObject
            val typeJson: JsonElement? = jsonObject?.get(TYPE_KEY)
            val type = CommonsKitHelper.getGson()?.fromJson(typeJson, String::class.java)
            var type2: Type? = null
            when (type?.lowercase()) {
                TYPE_MENU -> {
                    type2 = MenuApiConfigType().type
                }
                TYPE_RES_PAGE -> {
                    type2 = ResPageConfigType().type
                }
                TYPE_CART -> {
                    type2 = CartApiConfigType().type
                }
            }

            // The payload is stored under a key equal to the type value
            val dataJson = type2?.let {
                // The lookup uses the original-case value, so "MENU_PAGE" selects the menu type
                // but reads the "MENU_PAGE" key, not "menu_page".
                val payloadJson = jsonObject?.get(type)
                CommonsKitHelper.getGson()?.fromJson<Any>(payloadJson, type2)
            }
            return PageConfig(
                type = type,
                configData = dataJson
            )
        }
    }
    companion object {
        const val TYPE_KEY = "type"
        const val TYPE_MENU = "menu_page"
        const val TYPE_CART = "o2_cart"
        const val TYPE_RES_PAGE = "res"
    }
}
