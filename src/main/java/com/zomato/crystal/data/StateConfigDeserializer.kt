package com.zomato.crystal.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

/**
 * Reads the config's identifier and parses the data stored under the key named by it.
 */
class StateConfigDeserializer : JsonDeserializer<StateConfig> {

    @JvmField
    val gson: Gson? = AtomicLibGlobals.provider?.gson

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StateConfig {
        val jsonObject = json?.asJsonObject
        val identifier = gson?.fromJson(jsonObject?.get(StateConfig.IDENTIFIER), String::class.java)
        // Without an identifier there is no key to read the data from.
        return StateConfig(identifier, identifier?.let { gson?.fromJson<StateData>(jsonObject?.get(it), StateDataTypeToken1().type) })
    }
}
