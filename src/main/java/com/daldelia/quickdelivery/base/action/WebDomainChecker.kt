package com.daldelia.quickdelivery.base.action

import android.net.Uri
import org.json.JSONArray

/**
 * Allow-list check for web urls: whether a url's host is one of the configured domains or a
 * subdomain of one. The config value may be a JSON array of domains or a comma-separated list;
 * an empty or unreadable value allows nothing.
 */
object WebDomainChecker {

    @JvmStatic
    fun isHostInDomains(uri: Uri?, domains: String?): Boolean {
        val host = uri?.host?.lowercase()?.trimEnd('.') ?: return false
        if (uri?.scheme?.lowercase() !in setOf("http", "https")) return false
        return parseDomains(domains).any { domain -> host == domain || host.endsWith(".$domain") }
    }

    private fun parseDomains(domains: String?): List<String> {
        val raw = domains?.trim().orEmpty()
        if (raw.isEmpty()) return emptyList()
        val list = if (raw.startsWith("[")) {
            try {
                val array = JSONArray(raw)
                (0 until array.length()).map { array.optString(it) }
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            raw.split(',')
        }
        return list.map { it.trim().lowercase().trimStart('.').trimEnd('.') }.filter { it.isNotEmpty() }
    }
}
