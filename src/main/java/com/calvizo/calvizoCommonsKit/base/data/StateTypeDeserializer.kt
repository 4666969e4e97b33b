/*
 * Builds StateTypeBasedData from JSON by reading the state string, picking a payload type from its
 * lowercase form, and parsing the member under that state key with the global Gson. An unknown or
 * missing state keeps the state text with null data.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

import java.lang.reflect.Type
import java.util.Locale

class StateTypeDeserializer : JsonDeserializer<Any> {

    /**
     * Null when no provider is set, which leaves status, and so the payload, null.
     */
    @JvmField
    val gson: Gson? = AtomicLibGlobals.provider?.getGson()

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?,
    ): Any {
        val jsonObject = element?.asJsonObject
        val status = gson?.fromJson(jsonObject?.get(StateTypeBasedData.STATE), String::class.java)
        // Lowercasing is only for matching, so "STATE_1" selects State1TypeToken while the raw
        // text is still the payload key.
        val stateType = when (status?.lowercase(Locale.getDefault())) {
            "state_1" -> State1TypeToken().type
            "state_2" -> State2TypeToken().type
            "state_3" -> State3TypeToken().type
            else -> null
        }
        val requiredData = if (stateType != null) {
            // The payload sits under a key named by the state value as received
            val dataJsonElement: JsonElement? = jsonObject?.get(status)
            val globalGson: Gson? = AtomicLibGlobals.provider?.getGson()
            globalGson?.fromJson<Any>(dataJsonElement, stateType)
        } else {
            null
        }
        return StateTypeBasedData(state = status, data = requiredData)
    }
}
