package com.zomato.ui.atomiclib.utils

import android.net.Uri

/**
 * The map as a url query string ("key=value&key2=value2", keys and values url-encoded); null for a
 * null or empty map.
 */
fun queryString(map: Map<String, String>?): String? =
    map?.takeIf { it.isNotEmpty() }?.entries?.joinToString("&") { (key, value) -> "${Uri.encode(key)}=${Uri.encode(value)}" }
