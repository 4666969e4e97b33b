/*
 * Decodes state JSON such as {"type":"disabled","disabled":{...}} by choosing a subclass from
 * "type" and then decoding that payload with the Gson from AtomicLibGlobals.provider. Null JSON,
 * an unknown type, a missing payload or a missing provider all give null.
 */
package com.zomato.ui.atomiclib.data.stepper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

class StepperStateDeserializer : JsonDeserializer<StepperState?> {
    private val typeKey = "type"

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StepperState? {
        // A non-null element that is not a JSON object makes asJsonObject throw instead of
        // returning null.
        val jobject = json?.asJsonObject
        jobject?.let {
            val jsonType = it[typeKey]?.asString
            var clazz: Class<out StepperState>? = null
            when {
                jsonType == StepperData.STATE_ENABLED -> clazz = StepperState.EnabledState::class.java
                jsonType == StepperData.STATE_DISABLED -> clazz = StepperState.DisabledState::class.java
            }
            clazz?.let { clazz1 ->
                // The state's payload is stored under a key equal to its type
                it[jsonType]?.asJsonObject?.let { json ->
                    return AtomicLibGlobals.provider?.getGson()?.fromJson(json, clazz1)
                }
            }
        }
        return null
    }

}
