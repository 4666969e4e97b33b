/*
 * Turns an alert JSON object into CustomAlertV2ActionData. It reads the type string first, then
 * parses the payload stored under the key equal to that type. The payload class comes from the
 * global provider's resolveType, and the same provider supplies the Gson that parses it. A null
 * element or a missing type gives a null result.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

class CustomAlertV2Deserializer: JsonDeserializer<Any> {

    // Key that holds the alert type; the alert payload sits under a key named after that type
    @JvmField
    val typeKey: String = "type"

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        // asJsonObject throws when the element is present but is not a JSON object.
        val jsonObject = json?.asJsonObject
        return if(jsonObject != null){
            val alertType = jsonObject.get(typeKey)?.asString
            if(alertType != null) {
                // Example: for {"type":"rating","rating":{...}}, alertType is "rating", and the
                // object under "rating" is parsed with the token resolved for "rating".
                val alertTypeToken = AtomicLibGlobals.provider?.resolveType(alertType, null)
                val alertDataJson = jsonObject.get(alertType)
                // An unresolved type or a missing provider still returns action data with the type
                // set and a null alertData.
                val alertData = if (alertTypeToken == null)
                    null
                else
                    AtomicLibGlobals.provider?.getGson()?.fromJson<Any?>(alertDataJson, alertTypeToken)

                CustomAlertV2ActionData(alertType = alertType, alertData = alertData)
            }
            else
                null
        }
        else
            null
    }
}
