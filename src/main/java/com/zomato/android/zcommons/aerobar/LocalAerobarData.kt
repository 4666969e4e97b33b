/*
 * Holds a locally stored aerobar entry whose payload class depends on its type string. Gson routes
 * every parse of this class through the nested deserializer. The deserializer reads the type
 * first, picks a payload Type for it and then parses the payload. For any type it does not
 * recognise, data stays null while type is kept.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(LocalAerobarData.LocalAerobarDataJsonDeserializer::class)
data class LocalAerobarData(
    @SerializedName(TYPE_KEY) @Expose val type: String? = null,
    val data: Any? = null
) : Serializable {
    companion object {
        const val TYPE_KEY = "type"
        const val TYPE_O2_SAVED_CART = "o2_saved_cart"
    }

    override fun toString(): String {
        return "LocalAerobarData(type=$type, data=$data)"
    }

    class LocalAerobarDataJsonDeserializer : JsonDeserializer<Any?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
            // asJsonObject throws if the element is not a JSON object. A null element gives a
            // result with both type and data null.
            val jsonObject: JsonObject? = json?.asJsonObject
            val typeJsonElement = jsonObject?.get(TYPE_KEY)
            val gson: Gson? = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
            val type = gson?.fromJson(typeJsonElement, String::class.java)
            // The comparison ignores case, so "O2_SAVED_CART" selects the saved-cart token. The
            // payload is then looked up under the original-case key, here "O2_SAVED_CART".
            val dataType: Type? = if (type?.lowercase(Locale.getDefault()) == TYPE_O2_SAVED_CART) AerobarSavedCartTypeToken().type else null
            var data: Any? = null
            if (dataType != null) {
                // The payload is stored under the key named by the type value itself
                data = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)?.fromJson(jsonObject?.get(type), dataType)
            }
            return LocalAerobarData(
                type = type,
                data = data
            )
        }
    }
}
