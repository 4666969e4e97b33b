package com.zomato.commons.network.utils

import android.net.Uri
import java.net.URLDecoder

object UrlUtil {

    /**
     * The pairs of a query string ("a=1&b=2") as a map, keys and values URL-decoded. A pair
     * without "=" maps to ""; a repeated key keeps its last value.
     */
    @JvmStatic
    fun parseQueryParams(query: String?): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (query.isNullOrEmpty()) return params
        for (pair in query.split("&")) {
            if (pair.isEmpty()) continue
            val index = pair.indexOf('=')
            val key = if (index >= 0) pair.substring(0, index) else pair
            val value = if (index >= 0) pair.substring(index + 1) else ""
            params[decode(key)] = decode(value)
        }
        return params
    }

    /**
     * The pairs of a query string (or of the part of a url after its "?") as a map; empty for null.
     */
    @JvmStatic
    fun parseQueryString(url: String?): HashMap<String, String> =
        parseQueryParams(url?.substringAfter('?'))

    /**
     * The url without surrounding whitespace and with spaces encoded; "" for null.
     */
    @JvmStatic
    fun formatUrl(url: String?): String = url?.trim()?.replace(" ", "%20") ?: ""

    private fun decode(text: String): String = try {
        URLDecoder.decode(text, "UTF-8")
    } catch (e: Exception) {
        text
    }
}
