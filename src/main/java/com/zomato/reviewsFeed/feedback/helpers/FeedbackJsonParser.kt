/*
 * Turns a JSON object string into a string-to-string map using the shared Gson instance and
 * HashMapTypeToken. A null input gives an empty LinkedHashMap. Any parse error is logged and also
 * gives an empty map, so callers never receive null.
 */
package com.zomato.reviewsFeed.feedback.helpers

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ColorData

import java.util.HashMap
import java.util.LinkedHashMap

class FeedbackJsonParser {

    companion object {

        const val DEFAULT_INDEX = 0

        private val CTA_DEFAULT_LIGHT_THEME_UNSELECTED_COLOR = ColorData("grey","500")

        private val CTA_DEFAULT_DARK_THEME_UNSELECTED_COLOR = ColorData("grey","500")

        private val CTA_DEFAULT_DARK_THEME_SELECTED_COLOR = ColorData("white","200")

        fun parseToHashMap(json: String?): HashMap<String, String> {
            if (json == null) return LinkedHashMap()
            return try {
                // For the JSON literal null, Gson returns null and the non-null cast below throws,
                // so that case also ends in the catch with an empty map.
                val data = CommonsKitHelper.getGson().fromJson<HashMap<String?,String?>>(json, HashMapTypeToken().type)
                data as HashMap<String, String>
            } catch (e: java.lang.Exception) {
                ExceptionLogger.logException(e)
                LinkedHashMap()
            }
        }
    }
}
