/*
 * Normalises a raw search string once and keeps the processed form and its words; a query that
 * processes to blank text counts as invalid.
 */
package com.library.zomato.ordering.offlineSearchManager.models

import com.library.zomato.ordering.offlineSearchManager.SearchTextUtils
import java.io.Serializable

data class OfflineSearchQuery constructor(val originalQuery: String) : Serializable {
    val processedQuery: String = SearchTextUtils.processText(originalQuery)
    val splitWordsList: List<String> = SearchTextUtils.splitIntoWords(processedQuery)

    fun isInvalid() = processedQuery.isBlank()
}
