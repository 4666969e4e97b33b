/*
 * Builds a PillConfig from JSON by first reading the state string and then parsing the member
 * named by that state as PillStateData.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

class PillStateTypeDeserializer : JsonDeserializer<Any?> {
    /**
     * If AtomicLibGlobals has no provider, gson is null, and both state and data come out null.
     */
    @JvmField
    val gson: Gson? = AtomicLibGlobals.provider?.getGson()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {

        // asJsonObject throws if the element is not a JSON object, for example an array.
        val jsonObject = json?.asJsonObject
        val state = gson?.fromJson(jsonObject?.get(PillConfig.STATE), String::class.java)
        // The payload for the pill is stored under the key named by its state
        val type = object : TypeToken<PillStateData>() {}.type
        // For state "active", this reads the object under "active". If that key is missing, get
        // returns null and data ends up null.
        val data = gson?.fromJson<Any>(jsonObject?.get(state), type)

        return PillConfig(
            state = state,
            data = data
        )
    }
}
