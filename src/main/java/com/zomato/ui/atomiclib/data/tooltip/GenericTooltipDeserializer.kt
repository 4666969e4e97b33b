/*
 * Gson deserializer that builds a ZTooltipGenericData from a tooltip JSON object. It reads the
 * "type" string, maps it to one of three concrete tooltip classes, and parses the nested payload
 * with the shared Gson instance. An unknown type, a missing payload or an absent Gson provider
 * still returns a wrapper, with null data.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

import java.lang.reflect.Type

class GenericTooltipDeserializer : JsonDeserializer<Any> {
    companion object {
        const val TOOLTIP_TYPE_1 = "tooltip_type_1"
        const val TOOLTIP_TYPE_2 = "tooltip_type_2"
        const val TOOLTIP_TYPE_3 = "tooltip_type_3"
        const val DATA = "data"
        const val TYPE = "type"
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        var data: BaseTooltipData? = null
        val jsonObject = json?.asJsonObject
        val typeToken = jsonObject?.get(TYPE)
        val viewType = typeToken?.asString
        // Any value other than the three constants, including a missing "type", leaves type null
        // and skips parsing.
        val type = when (typeToken?.asString) {
            TOOLTIP_TYPE_1 -> object : TypeToken<TooltipDataType1>() {}.type
            TOOLTIP_TYPE_2 -> object : TypeToken<TooltipDataType2>() {}.type
            TOOLTIP_TYPE_3 -> object : TypeToken<TooltipDataType3>() {}.type
            else -> null
        }
        // The payload sits under a key named after the type, falling back to "data"
        var dataToken = jsonObject?.get(typeToken?.asString)
        // Example: for {"type":"tooltip_type_2","data":{...}} there is no "tooltip_type_2" key, so
        // the payload comes from "data".
        if (jsonObject == null || dataToken == null) dataToken = jsonObject?.get(DATA)
        if (type != null) {
            val gson = AtomicLibGlobals.provider?.getGson()
            // The result is cast to BaseTooltipData, so each mapped class must extend it.
            gson?.let { data = it.fromJson(dataToken, type) as BaseTooltipData? }
        }
        // viewType is returned even when data is null, so callers still see the raw type string.
        return ZTooltipGenericData(viewType, data)
    }
}
