/*
 * Builds LimitItemData by reading the object's "type" string, then parsing the nested object
 * stored under a key equal to that type. "global" maps to GlobalLimitData and "item_tag" to
 * LimitDataWithId. Any other type, or no type, leaves the payload null while the type string is
 * kept.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

class LimitItemJsonDeserializer: JsonDeserializer<LimitItemData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): LimitItemData? {

        val jsonObject = json?.asJsonObject

        val typeElement: JsonElement? = jsonObject?.get(LimitItemData.TYPE)
        val type: String? = typeElement?.asString

        val jsonObjectLimitItemData = json?.asJsonObject
        var limitItemData: Any? = null

        val typeValue: String? = typeElement?.asString
        if (typeValue != null) {
            val t: Type? = when (typeValue) {
                "global" -> object : TypeToken<GlobalLimitData>() {}.type
                "item_tag" -> object : TypeToken<LimitDataWithId>() {}.type
                else -> null
            }
            // For {"type":"item_tag","item_tag":{"id":"a"}}, this reads {"id":"a"} and parses it
            // as LimitDataWithId.
            val jsonElement: JsonElement? = jsonObjectLimitItemData?.get(typeValue)
            // Parsing uses the Gson from AtomicLibGlobals, not the passed context. If the provider
            // or its Gson is null, the payload stays null.
            limitItemData = t?.let { AtomicLibGlobals.provider?.getGson()?.fromJson<Any>(jsonElement, it) }
        }

        return LimitItemData(type, limitItemData)
    }
}
