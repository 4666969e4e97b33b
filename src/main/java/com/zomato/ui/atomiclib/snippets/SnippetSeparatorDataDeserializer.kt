/*
 * Builds a SnippetConfigSeparator from one JSON object. It first reads the type, either as a plain
 * string or from a nested object's "type". It then parses colour, triangle, background colour,
 * gradient, title and id separately with the library-wide Gson. A list payload is loaded only for
 * the triangle type. A null element, or an object without "type", yields null.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type
import java.util.Locale

class SnippetSeparatorDataDeserializer : JsonDeserializer<Any> {
    /**
     * Read once, when this deserializer is created. If the provider or its Gson is null, every
     * parsed field comes out null, but the type string is still kept.
     */
    val gson: Gson? = AtomicLibGlobals.provider?.getGson()

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        element?.let { json ->
            val jsonObject = json.asJsonObject
            // A missing "type" discards the whole separator, even when colour or title are
            // present.
            val typeElement = jsonObject?.get("type") ?: return null
            // Example: {"type":"line"} and {"type":{"type":"line"}} both give typeStr "line".
            val typeStr = if (typeElement is JsonObject) {
                typeElement.asJsonObject.get("type").asString
            } else {
                typeElement.asString
            }
            val colorData = gson?.fromJson(jsonObject.get("color"), ColorData::class.java)
            val triangleData = gson?.fromJson(jsonObject.get("triangle")?.takeIf { it.isJsonObject }, TriangleData::class.java)
            val bgColor = gson?.fromJson(jsonObject.get("bg_color"), ColorData::class.java)
            val gradientColorData =
                gson?.fromJson(jsonObject.get("gradient"), GradientColorData::class.java)
            val titleData = gson?.fromJson(jsonObject.get("title"), TextData::class.java)
            val id = gson?.fromJson(jsonObject.get("id"), String::class.java)
            // Only "triangle" has a payload class, matched case-insensitively, so "Triangle" also
            // loads a List<TriangleData>.
            val concreteClass: Type? = if (typeStr?.lowercase(Locale.ROOT) == "triangle") {
                object : TypeToken<List<TriangleData>>() {}.type
            } else {
                null
            }
            val typeKey = "type_$typeStr"
            // Payload is looked up under the type name, then "data", then "type_<type>"
            val detail = if (concreteClass != null) {
                // For typeStr "triangle", checks "triangle", then "data", then "type_triangle".
                // The "triangle" key is also read above as TriangleData when it is an object; here
                // it is taken only when it is an array.
                val elem = jsonObject.get(typeStr)?.takeIf { it.isJsonArray } ?: jsonObject.get("data") ?: jsonObject.get(typeKey)
                // A found element is parsed into List<TriangleData>. If no key matches, data stays
                // null.
                elem?.let { dataElement ->
                    gson?.fromJson<Any>(dataElement, concreteClass)
                }
            } else {
                null
            }
            return SnippetConfigSeparator(
                snippetConfigSeparatorType = SnippetConfigSeparatorType(type = typeStr),
                data = detail,
                colorData = colorData,
                triangleData = triangleData,
                bgColor = bgColor,
                gradient = gradientColorData,
                title = titleData,
                id = id
            )
        }

        return null
    }
}
