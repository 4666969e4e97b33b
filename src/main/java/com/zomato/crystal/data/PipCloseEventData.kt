/*
 * Bundles two optional flags, a tab id and string query parameters into a serializable close-event
 * value.
 */
package com.zomato.crystal.data

import java.io.Serializable
import java.util.HashMap

data class PipCloseEventData(
    val forceCloseCrystal: Boolean? = null,
    val tabId: String? = null,
    val forceRefresh: Boolean? = null,
    val queryMap: HashMap<String, String>? = null
): Serializable
