/*
 * Models an AR screen state parsed from server JSON: a type string plus a payload whose class
 * depends on that type. The class-level adapter sends every Gson parse of ArUIState through the
 * nested deserializer. That deserializer first reads "type" and then decodes the object stored
 * under a key named by that type value. Loading and all five error types decode to ArUIStateMedia,
 * and any other type leaves data null.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(ArUIState.ArUIStateJsonDeserializer::class)
data class ArUIState(
    val type: String? = null,
    val data: Any? = null,
) : Serializable {
    companion object {
        const val TYPE_LOADING = "loading"
        const val ERROR_TYPE_ANCHOR_OUT_OF_VIEW = "error_anchor_out_of_view"
        const val ERROR_TYPE_EXCESSIVE_MOTION = "error_excessive_motion"
        const val ERROR_TYPE_LOW_LIGHT = "error_low_light"
        const val ERROR_TYPE_INTERNET_CONNECTION = "error_internet_connection"
        const val ERROR_SEARCHING_FOR_SURFACE = "error_searching_for_surface"
    }

    class ArUIStateJsonDeserializer : JsonDeserializer<ArUIState> {
        // The payload sits under the key that carries the same name as the state type.
        private fun deserializeJson(json: JsonObject?, typeKey: String?): Any? {
            // Matching ignores case under the default locale, but the later key lookup uses
            // typeKey as received. For {"type":"loading","loading":{...}}, this branch picks
            // ArUIStateMedia and reads the "loading" member.
            val type: Type? = when (typeKey?.lowercase(Locale.getDefault())) {
                TYPE_LOADING -> object : TypeToken<ArUIStateMedia>() {}.type
                ERROR_TYPE_ANCHOR_OUT_OF_VIEW,
                ERROR_TYPE_EXCESSIVE_MOTION,
                ERROR_TYPE_LOW_LIGHT,
                ERROR_TYPE_INTERNET_CONNECTION,
                ERROR_SEARCHING_FOR_SURFACE -> object : TypeToken<ArUIStateMedia>() {}.type
                else -> null
            }
            return if (type != null) {
                CommonsKitHelper.gson2.fromJson(json?.get(typeKey), type)
            } else null
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?,
        ): ArUIState {
            val jsonObject = json?.asJsonObject
            // A missing "type" gives null, which falls to the else branch, so data is null too. A
            // JSON element that is not an object makes asJsonObject throw.
            val type = CommonsKitHelper.gson2.fromJson(jsonObject?.get("type"), String::class.java)
            return ArUIState(type = type, data = deserializeJson(jsonObject, type))
        }
    }
}
