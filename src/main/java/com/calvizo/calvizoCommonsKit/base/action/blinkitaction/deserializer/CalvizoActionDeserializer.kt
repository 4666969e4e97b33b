/*
 * Gson adapter that builds CalvizoGenericActionData from an action JSON object: it reads the type
 * string, looks up a payload Class registered for it in ActionRegistry.registry, and parses the
 * data field into that class.
 */
package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import com.calvizo.calvizoCommonsKit.base.action.ActionRegistry

class CalvizoActionDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        val gson = Gson()
        val actionJsonObj = json?.asJsonObject
        val type = actionJsonObj?.get(CalvizoGenericActionData.TYPE)?.asString
        // Payload class is resolved from the registered action type
        val data = (type?.let { ActionRegistry.registry[it] } as? Class<*>)?.let {
            // A missing type, an unregistered type or a registry entry that is not a Class leaves
            // data null while the type is kept.
            gson.fromJson(actionJsonObj?.get(CalvizoGenericActionData.DATA), it)
        }
        return CalvizoGenericActionData(type, data)
    }
}
