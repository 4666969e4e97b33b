/*
 * Builds ZiaOptionData key by key from a JSON object. Content is parsed as StepperV2Data only for
 * the stepper type; any other content is passed through as the raw JsonElement for the caller to
 * interpret.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatcorekit.network.response.ZiaOptionData
import java.lang.reflect.Type

/**
 * Reads a bot option: "stepper_v2" options carry stepper content; content of other types is kept
 * as raw JSON.
 */
class ZiaOptionTypeDeserializer : JsonDeserializer<ZiaOptionData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ZiaOptionData? {
        val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = obj.get(ZiaOptionData.TYPE)?.takeIf { it.isJsonPrimitive }?.asString
        // A non-primitive id gives null, but a string primitive that is not a number makes asLong
        // throw NumberFormatException.
        val id = obj.get(ZiaOptionData.ID)?.takeIf { it.isJsonPrimitive }?.asLong
        val valueId = obj.get(ZiaOptionData.VALUE_ID)?.takeIf { it.isJsonPrimitive }?.asString
        val contentJson = obj.get(ZiaOptionData.CONTENT)?.takeIf { !it.isJsonNull }
        // Missing or JSON-null content stays null for every type, so the stepper branch is reached
        // only with an element to parse.
        val content: Any? = when {
            contentJson == null -> null
            type == ZiaOptionData.TYPE_STEPPER_V2 -> context?.deserialize<StepperV2Data>(contentJson, StepperV2Data::class.java)
            else -> contentJson
        }
        return ZiaOptionData(type, id, valueId, content)
    }
}
