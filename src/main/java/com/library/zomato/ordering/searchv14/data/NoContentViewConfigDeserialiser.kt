/*
 * Turns a JSON object into a NoContentViewConfig by reading its type string first and then parsing
 * its data element into the class that type selects.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper

import java.lang.reflect.Type

class NoContentViewConfigDeserialiser : JsonDeserializer<NoContentViewConfig> {

    private fun deserializeJson(jsonObject: JsonObject?, typeName: String?): Any? {
        // Matching ignores case, so "REFRESH_ERROR" selects RefreshErrorConfig; any other or
        // missing type yields null data.
        val type = when (typeName?.lowercase()) {
            NoContentViewConfig.REFRESH_ERROR_CONFIG -> object : TypeToken<RefreshErrorConfig>() {}.type
            else -> null
        }
        type?.let { return CommonsKitHelper.gson.fromJson(jsonObject?.get(NoContentViewConfig.DATA), it) }
        return null
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): NoContentViewConfig {
        val jsonObject = json?.asJsonObject
        // A missing type key gives a null name, which then leads to null data.
        val typeName = CommonsKitHelper.gson.fromJson<String>(jsonObject?.get(NoContentViewConfig.TYPE), String::class.java)
        val data = deserializeJson(jsonObject, typeName)
        // The type is kept as written, not lowercased.
        return NoContentViewConfig(typeName, data)

    }
}
