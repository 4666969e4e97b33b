/*
 * Builds a NotificationAction from a notification's JSON object for Gson. It reads "text" as a
 * string and maps "track_params" to a string map through the Gson context. The "click_action" and
 * "secondary_click_action" values are resolved to whatever type the SDK config registers for each
 * key.
 */
package com.zomato.notifications.notification.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.BaseGsonParser
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.notification.data.NotificationAction
import java.lang.reflect.Type

/**
 * Used to convert notification action data from the notification JSON Object
 */
class NotificationActionJsonDeserializer : JsonDeserializer<NotificationAction?> {
    fun deserializeAction(jsonObject: JsonObject?, action: String): Any? {
        val notificationsConfig = NotificationSdk.config?.notificationsConfig
        val clickActionClass: Type? = notificationsConfig?.getActionType(action)
        val jsonElement = jsonObject?.get(action)
        // If the config has no type for the key, or there is no SDK config, the result is null and
        // the JSON is not parsed. A missing key gives a null element, which Gson turns into null.
        return clickActionClass?.let { BaseGsonParser.getGson(NotificationSdk.config?.baseUrl ?: "")?.fromJson<Any>(jsonElement, it) }
    }

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): NotificationAction? {
        // asJsonObject throws if the element is present but is not a JSON object, so only
        // object-shaped payloads reach the constructor.
        return NotificationAction(
            element?.asJsonObject?.get("text")?.asString,
            deserializeAction(element?.asJsonObject, "click_action"),
            deserializeAction(element?.asJsonObject, "secondary_click_action"),
            context?.deserialize<HashMap<String, String>>(element?.asJsonObject?.get("track_params"),
                object : TypeToken<HashMap<String, String>>() {}.type)
        )
    }
}
