/*
 * Builds a BGLayoutModel from JSON by reading width_factor as a float and choosing one of six
 * layout data classes from the "type" string, then parsing the layout body into that class with
 * the Gson instance from AtomicLibGlobals.provider. When the type is missing or unknown, a model
 * is still returned, with null layout data.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

class BGLayoutDeserializer : JsonDeserializer<BGLayoutModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): BGLayoutModel {
        val jsonObject = json?.asJsonObject

        val typeJson = jsonObject?.get("type")
        // A missing or JSON-null width_factor becomes 0f, so the model built here never carries a
        // null widthRatio.
        val widthFactor = jsonObject?.get("width_factor")?.takeUnless { it.isJsonNull }?.asFloat ?: 0f
        val typeString = typeJson?.takeUnless { it.isJsonNull }?.asString
        val bgLayout: HeaderFooterUtilsData? = if (jsonObject != null && typeString != null) {
            // Matching ignores case, but the key lookup below uses the original string: type
            // "BG_Layout_Type_3" picks BGLayoutType3Data and reads its body from key
            // "BG_Layout_Type_3", else from "data".
            when (typeString.lowercase()) {
                "bg_layout_type_1" -> BGLayoutType1Data::class.java
                "bg_layout_type_2" -> BGLayoutType2Data::class.java
                "bg_layout_type_3" -> BGLayoutType3Data::class.java
                "bg_layout_type_4" -> BGLayoutType4Data::class.java
                "bg_layout_type_5" -> BGLayoutType5Data::class.java
                "bg_layout_type_6" -> BGLayoutType6Data::class.java
                else -> null
            }?.let { className ->
                // Layout data sits under a key named after the type, falling back to "data"
                if (jsonObject.getAsJsonObject(typeString) != null) {
                    // A null provider or Gson leaves the layout null, and Gson returns null for a
                    // null element, so a missing "data" object does too.
                    AtomicLibGlobals.provider?.getGson()?.fromJson(
                        jsonObject.getAsJsonObject(typeString),
                        className,
                    )
                } else
                    AtomicLibGlobals.provider?.getGson()?.fromJson(
                        jsonObject.getAsJsonObject("data"),
                        className,
                    )
            }
        } else
            null

        return BGLayoutModel(widthFactor, bgLayout)
    }
}
