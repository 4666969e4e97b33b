/*
 * Keeps the raw type name alongside the parsed payload, so callers can tell which class data
 * holds; ALERT, mapped to AlertData, is the only type parsed.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

/**
 * Reads "type", then parses the object stored under the key named by that type; an unknown type
 * gives null data.
 */
class SuccessDataDeserialiser : JsonDeserializer<SuccessData> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SuccessData {
        val jsonObject = json?.asJsonObject
        // Both reads use the Gson from AtomicLibGlobals.provider, not the passed context; with no
        // provider, typeName and data are both null.
        val typeName = AtomicLibGlobals.provider?.gson?.fromJson(jsonObject?.get(SuccessData.TYPE), String::class.java)
        val type = when (typeName) {
            SuccessData.ALERT -> object : TypeToken<AlertData>() {}.type
            else -> null
        }
        // data is typed Any, so readers cast it by typeName, e.g. to AlertData for ALERT.
        val data = type?.let { AtomicLibGlobals.provider?.gson?.fromJson<Any>(jsonObject?.get(typeName), it) }
        return SuccessData(typeName, data)
    }
}
