/*
 * Builds a SubTabV2 by reading the type key and passing it, with the whole object, to the
 * inherited deserializeJson to get the payload.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.zomato.ui.lib.utils.GenericSnippetJsonDeserialiser
import java.lang.reflect.Type

class SubTabV2Deserializer : GenericSnippetJsonDeserialiser() {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): SubTabV2 {
        // Input that is not a JSON object makes asJsonObject throw; a null json yields a null
        // type.
        val jsonObject = json?.asJsonObject
        val typeElement = jsonObject?.get(SubTabV2.TYPE)
        return SubTabV2(
            subTabType = typeElement?.asString,
            data = deserializeJson(jsonObject, typeElement?.asString)
        )
    }
}
