package com.zomato.android.zcommons.utils

import android.net.Uri
import com.zomato.commons.network.NetworkConfigHolder

object UrlUtils {

    /**
     * The base URL of the kit's network config, ending in a slash when set; a null tag uses the
     * first registered config. Empty when there is none.
     */
    @JvmStatic
    fun getBaseUrl(tag: String?): String {
        val configTag = tag ?: NetworkConfigHolder.getTags().firstOrNull() ?: return ""
        return NetworkConfigHolder.getBaseUrlForTag(configTag).orEmpty()
    }

    /**
     * True when the URL's host is not the host of any registered base URL.
     */
    @JvmStatic
    fun isExternalUrl(url: String?): Boolean = !isOwnHost(url)

    /**
     * True for URLs on a registered base URL's host, which the app opens itself.
     */
    @JvmStatic
    fun shouldOpenInApp(url: String?): Boolean = isOwnHost(url)

    /**
     * Gives a scheme-relative URL ("//host/path") the https scheme; null becomes "".
     */
    @JvmStatic
    fun prepareUrl(url: String?): String {
        url ?: return ""
        return if (url.startsWith("//")) "https:$url" else url
    }

    private fun isOwnHost(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host } ?: return false
        return NetworkConfigHolder.getTags().any { tag ->
            NetworkConfigHolder.getBaseUrlForTag(tag)?.let { Uri.parse(it).host }.equals(host, ignoreCase = true)
        }
    }
}
