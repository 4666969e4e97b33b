/*
 * Converts between JSON text and flat string maps with Gson, using a stored TypeToken so the
 * generic Map<String, String> type survives erasure.
 */
package com.zomato.notifications.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.notifications.NotificationSdk
import java.lang.reflect.Type

class PayloadUtils {

    companion object {
        private val MAP_TYPE: Type = object : TypeToken<Map<String, String>>() {}.type

        fun fromJson(jsonString: String): Map<String, String>? {
            var payload: Map<String, String>? = null
            try {
                val gson = Gson()
                payload = gson.fromJson(jsonString, MAP_TYPE)
            } catch (jse: JsonSyntaxException) {
                // Malformed JSON is swallowed, and logged only when an exception logger is
                // configured; the caller then gets null.
                if (NotificationSdk.config?.exceptionLogger != null) ExceptionLogger.logException(jse)
            }
            return payload
        }

        fun toJson(map: Map<String, String?>): String = Gson().toJson(map)

        @JvmStatic
        fun toJson2(map: Map<String, *>?): String = Gson().toJson(map)

    }

}
