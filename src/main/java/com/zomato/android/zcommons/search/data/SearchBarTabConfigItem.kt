/*
 * Models one per-tab entry of the search bar's right-container config, decoded by a custom
 * deserializer that @JsonAdapter attaches. The deserializer reads the identifier string and
 * lowercases it with Locale.ROOT. For delivery or dining tabs, it parses the object stored under
 * the identifier's key into a SearchBarRightContainerConfig. Any other or missing identifier
 * leaves data null.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(SearchBarTabConfigItem.SearchBarTabConfigItemJsonDeserializer::class)
data class SearchBarTabConfigItem(
    @Expose @SerializedName(SearchBarTabConfigItem.IDENTIFIER) val identifier: String? = null,
    val data: Any? = null
) : Serializable {

    companion object {
        const val IDENTIFIER = "identifier"
        const val TAB_TYPE_DELIVERY = "delivery"
        const val TAB_TYPE_DINING = "dining"
    }

    class SearchBarTabConfigItemJsonDeserializer : JsonDeserializer<SearchBarTabConfigItem> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): SearchBarTabConfigItem {
            // asJsonObject throws if the element is not a JSON object, so a non-object entry fails
            // the whole parse.
            val jsonObject = json?.asJsonObject
            val identifierElement = jsonObject?.get(IDENTIFIER)
            // A missing identifier element makes Gson return null, which falls through to the else
            // branch and yields null data.
            val identifier = BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
                .fromJson(identifierElement, String::class.java)
            val lowerCaseIdentifier = identifier?.lowercase(Locale.ROOT)

            // Matching ignores case: "Dining" lowercases to "dining" and selects the config type,
            // while "takeaway" gives no type and so null data.
            val destinationType = when (lowerCaseIdentifier) {
                TAB_TYPE_DELIVERY, TAB_TYPE_DINING -> SearchBarRightContainerConfigTypeToken().type
                else -> null
            }

            // The tab's payload is stored under a key equal to its identifier
            val typeData = if (destinationType != null) {
                // The lookup uses the original identifier, not the lowercased one, so "Dining"
                // reads the "Dining" key, not "dining".
                val dataObject = jsonObject?.get(identifier)
                BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName)
                    .fromJson<Any>(dataObject, destinationType)
            } else null
            return SearchBarTabConfigItem(identifier, typeData)
        }
    }
}
