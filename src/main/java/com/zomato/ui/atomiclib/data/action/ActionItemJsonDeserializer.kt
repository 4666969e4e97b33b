/*
 * Builds ActionItemData from JSON. deserialize reads the type, deserializer_type, postback_params,
 * interaction_id and max_trigger_count keys, then passes the object to deserializeActionData. That
 * method asks AtomicLibGlobals.provider for the target type and parses the payload with the
 * provider's Gson.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

/**
 * ActionItemJsonDeserializer deserializes [ActionItemData], resolving its [ActionData] by action type
 */
open class ActionItemJsonDeserializer : JsonDeserializer<ActionItemData> {

    /**
     * Always sets actionIdentifier to -1, and uses Int.MAX_VALUE for maxTriggerCount when the key
     * is absent. A JSON element that is not an object makes Gson's asJsonObject throw.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ActionItemData {

        val jsonObject = json?.asJsonObject
        val interactionId = jsonObject?.get(ActionItemData.INTERACTION_ID)
        val maxTriggerCount = jsonObject?.get(ActionItemData.MAX_TRIGGER_COUNT)
        val actionType = jsonObject?.get(ActionItemData.TYPE)
        val deserializerType = jsonObject?.get(ActionItemData.DESERIALIZER_TYPE)
        val postBackParams = jsonObject?.get(ActionItemData.POSTBACK_PARAMS)
        val actionData = deserializeActionData(json?.asJsonObject, actionType?.asString, deserializerType?.asString)
        return ActionItemData(actionType?.asString, actionData, actionIdentifier = -1, interactionId = interactionId?.asString, postBackParams = postBackParams?.asString, maxTriggerCount = maxTriggerCount?.asInt?: Int.MAX_VALUE)
    }

    /**
     * Returns null when actionType is null, when the provider is absent, or when the provider
     * resolves no type.
     */
    fun deserializeActionData(jsonObject: JsonObject?, actionType: String?, deserializerType: String?): Any? {
        var data: Any? = null

        if (actionType != null) {
            val typeResolver = AtomicLibGlobals.provider
            var objectData: JsonElement? = null
            val type = typeResolver?.resolveType(actionType, deserializerType)

            // The payload is looked up in this order: a key equal to the action type, then data,
            // then content. For example, type deeplink with both deeplink and data keys parses the
            // deeplink value.
            when {
                jsonObject?.get(actionType)!=null -> {
                    objectData = jsonObject.get(actionType)
                }
                jsonObject?.get( "data")!=null -> {
                    objectData = jsonObject.get("data")
                }
                jsonObject?.get( "content")!=null -> {
                    objectData = jsonObject.get("content")
                }
            }

            if(type == null){
                return data
            }
            // If none of those keys exist, objectData stays null, and Gson returns null for a null
            // element.
            data = AtomicLibGlobals.provider?.getGson()?.fromJson<Any?>(objectData, type)
        }
        return data
    }
}
