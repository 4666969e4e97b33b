/*
 * Deserializes an MQTT state config in two steps: it reads the identifier string, then uses it
 * both to pick a target type and as the key of the payload to parse. If the Gson from
 * AtomicLibGlobals is null, both identifier and data come out null.
 */
package com.zomato.crystal.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type
import java.util.Locale

class MQTTStateConfigDeserializer: JsonDeserializer<MQTTStateConfigData> {
    
    @JvmField
    val gson: Gson? = AtomicLibGlobals.provider?.gson

      override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MQTTStateConfigData? {
        // asJsonObject throws if the element is not a JSON object.
        val jsonObject = json?.asJsonObject
        // Matching upper-cases the identifier, so "rider_v16" picks the rider type, yet the
        // payload is read from the key as originally spelled.
        val identifier = gson?.fromJson(jsonObject?.get("identifier"), String::class.java)
        // The payload is stored under the key named by the identifier; unknown identifiers carry no data
        return MQTTStateConfigData(identifier, when(identifier?.uppercase(Locale.getDefault())) {
            "RIDER_V16" -> MqttStateDataTypeToken2().type
            "RESTAURANT_V16" -> MqttStateDataTypeToken1().type
            "HEADER_V16" -> MqttStateDataTypeToken3().type
            else -> null
        }?.let { type -> gson?.fromJson<Any>(jsonObject?.get(identifier), type) })
    }
}
