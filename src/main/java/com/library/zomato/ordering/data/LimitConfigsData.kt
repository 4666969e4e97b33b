/*
 * Holds a limit config whose JSON `type` string decides how its payload is parsed, through the
 * custom Gson deserializer below.
 */
package com.library.zomato.ordering.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale.getDefault

/**
 * Gson uses this adapter for every `LimitConfigsData`, so `data`, which has no annotations, is
 * filled only by the deserializer.
 */
@JsonAdapter(LimitConfigsData.LimitConfigDataJsonDeserializer::class)
class LimitConfigsData(
    @Expose
    @SerializedName(TYPE_KEY)
    var type: String? = null,
    val data: Any? = null
) : Serializable {

    companion object {
        const val TYPE_KEY = "type"
        const val GLOBAL = "global"
        const val ITEM = "item"
    }

    class LimitConfigDataJsonDeserializer : JsonDeserializer<LimitConfigsData> {

        /**
         * Picks a target type from the lowercased name, then reads the JSON member whose key is
         * the original, unlowercased `typeName`. For example, `{"type":"global","global":{...}}`
         * yields a `BaseLimitConfigData`.
         */
        private fun deserializeJson(jsonObject: JsonObject?, typeName: String?): Any? {
            // An unknown, missing or null name falls to `else`, so `data` ends up null.
            val type = when (typeName?.lowercase(getDefault())) {
                GLOBAL -> object :  TypeToken<BaseLimitConfigData>() {}.type
                ITEM -> object :  TypeToken<BaseLimitConfigData>() {}.type
                else -> null
            }
            return type?.let {
                // The result is null when the provider, its Gson or the member is absent.
                AtomicLibGlobals.provider?.gson?.fromJson<Any>(jsonObject?.get(typeName), it)
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): LimitConfigsData {
            // A JSON element that is not an object makes `asJsonObject` throw.
            val jsonObject = json?.asJsonObject
            val typeName = AtomicLibGlobals.provider?.gson?.fromJson(jsonObject?.get(TYPE_KEY),
                String::class.java)
            // `type` keeps the raw string as sent, not the lowercased form.
            return LimitConfigsData(typeName, deserializeJson(jsonObject, typeName))
        }
    }
}
