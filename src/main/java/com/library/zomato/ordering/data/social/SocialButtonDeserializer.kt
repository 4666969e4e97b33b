package com.library.zomato.ordering.data.social

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.lang.reflect.Type

class SocialButtonDeserializer : JsonDeserializer<SocialButton> {

    /**
     * Reads the "type" value of the JSON object and deserializes the member of that name
     * into the button's data.
     *
     * @param json the JSON element being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @param context deserialization context
     * @return a deserialized object of the typeOfT type
     */
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SocialButton {
        // A non-object element makes asJsonObject throw. A null json gives a button with null type
        // and data.
        val jsonObject = json?.asJsonObject
        val jsonType = jsonObject?.get(type)
        return SocialButton(
            type = jsonType?.asString,
            data = deserializeJson(
                jsonObject = jsonObject,
                typeName = jsonType?.asString
            )
        )
    }

    /**
     * For {"type":"like","like":{...}}, the "like" member becomes the data. The result is null
     * when the provider or its Gson is missing.
     */
    private fun deserializeJson(jsonObject: JsonObject?, typeName: String?): Any? {

        val clazz = object : TypeToken<SocialButtonData>() {}.type
        return AtomicLibGlobals.provider?.gson?.fromJson(jsonObject?.get(typeName), SocialButtonData::class.java)
    }

    /**
     * Key of the member that names both the button type and the payload member.
     */
    companion object {
        const val type = "type"
    }
}
