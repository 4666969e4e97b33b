/*
 * Records the word a search matched and how it matched, defaulting to QUERY, with an optional
 * string-to-integer map for suggestion pills.
 */
package com.library.zomato.ordering.offlineSearchManager.alias.data

import java.io.Serializable
import java.util.HashMap

data class MenuSearchTrackingData(
    val matchType: MatchType = MatchType.QUERY,
    val matchWord: String,
    var suggestionPills: HashMap<String, Int>? = null
) : Serializable
