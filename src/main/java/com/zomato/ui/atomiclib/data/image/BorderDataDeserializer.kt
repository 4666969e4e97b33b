/*
 * Turns a JSON object into Border.BorderType by reading its "border_type" string and, for a known
 * type, parsing the object under that same key into a typed payload. Only "dashed" is mapped, to
 * DashedBorderData; any other type keeps a null payload.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

class BorderDataDeserializer : JsonDeserializer<Border.BorderType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Border.BorderType {
        // A null json leaves both fields null; a non-object element makes asJsonObject throw.
        val jsonObject = json?.asJsonObject

        val borderType = jsonObject?.get("border_type")?.asString
        var borderData: Any? = null
        if (borderType != null) {
            val reflectedType: Type? = when (borderType) {
                "dashed" ->
                    object : TypeToken<DashedBorderData>() {}.type
                else -> null
            }

            // The payload sits under a key named after the border type
            val dataElement = jsonObject?.get(borderType)
            // For example {"border_type":"dashed","dashed":{...}} parses the inner object as
            // DashedBorderData.
            if (reflectedType != null) {
                // Parsed with the library-wide Gson instance, when one is configured
                borderData = AtomicLibGlobals.provider?.getGson()?.fromJson<Any>(dataElement, reflectedType)
            }
        }
        return Border.BorderType(borderType, borderData)
    }
}
