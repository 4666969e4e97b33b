/*
 * Parses a pill config in two steps: it reads the state string, then parses the object stored
 * under that key into PillStateData.
 */
package com.zomato.crystal.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

/**
 * Reads the pill's state and parses the data stored under the key named by that state.
 */
class PillStateTypeDeserializer : JsonDeserializer<Any> {
    /**
     * Taken once from the shared provider; if it is absent, every parse yields a null state and
     * null data.
     */
    @JvmField
    val gson: Gson? = AtomicLibGlobals.provider?.getGson()

    override fun deserialize(
        jsonElement: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): Any {
        val jsonObject = jsonElement?.getAsJsonObject()
        val stateType = gson?.fromJson(jsonObject?.get(PillConfig.STATE), String::class.java)
        val dataType = PillStateDataTypeToken().type
        // For example, {"state":"a","a":{...}} gives state a and data parsed from the a object.
        val dataElement = jsonObject?.get(stateType)
        val data = gson?.fromJson<PillStateData>(dataElement, dataType)
        return PillConfig(stateType, data)
    }
}
