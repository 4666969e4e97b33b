/*
 * Adds query parameters to a deeplink and flattens a JSON object into an ordered string map. If
 * the deeplink fails to parse or build, the error is logged and the deeplink is returned
 * unchanged.
 */
package com.application.zomato.utils

import android.net.Uri
import com.zomato.commons.logging.ExceptionLogger
import org.json.JSONException
import org.json.JSONObject

object DeeplinkUtils {
    fun appendQueryParams(deeplink: String, extraParams: Map<String, String>): String =
        try {
            val builder = Uri.parse(deeplink).buildUpon()
            for ((key, value) in extraParams) {
                // A key that is already in the query is appended again, not replaced.
                builder.appendQueryParameter(key, value)
            }
            builder.build().toString()
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            deeplink
        }

    @Throws(JSONException::class)
    fun JSONObject.jsonToMap(): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        val keysItr: Iterator<String> = keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            // Every value is turned into a string, so nested objects and arrays become their JSON
            // text.
            val value = get(key).toString()
            map[key] = value
        }
        return map
    }
}
