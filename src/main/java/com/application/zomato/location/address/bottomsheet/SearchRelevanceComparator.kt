/*
 * Orders search items by how closely their display text matches a query, so a sort places the best
 * matches first.
 */
package com.application.zomato.location.address.bottomsheet

import java.util.Comparator

internal class SearchRelevanceComparator<T>(
    private val exactText: String?,
    private val queryText: String?
) : Comparator<SearchItem> {
    override fun compare(o1: SearchItem?, o2: SearchItem?): Int {
        // A lower score ranks earlier, and the first matching branch wins. With query "pa", "Park"
        // scores 3 by prefix and "Spa" scores 4 by contains. The exact-text check runs before the
        // query is looked at, so a blank query gives every other item 2.
        fun calculateScore(item: SearchItem): Int {
            return when {
                item.displayText == exactText -> 1 // Exact match
                queryText == null || queryText.isBlank() -> 2 // Default priority
                item.displayText.startsWith(queryText, ignoreCase = true) ||
                        queryText.startsWith(item.displayText, ignoreCase = true) -> 3 // Prefix match
                item.displayText.contains(queryText, ignoreCase = true) ||
                        queryText.contains(item.displayText, ignoreCase = true) -> 4 // Partial match
                GenericLocationSearchBottomSheet.matchesSubsequence(item.displayText, queryText) ||
                        GenericLocationSearchBottomSheet.matchesSubsequence(queryText, item.displayText) -> 5
                else -> 6 // Lowest priority
            }
        }

        val s1 = calculateScore(o1!!)
        val s2 = calculateScore(o2!!)

        // Equal scores return 0, so a stable sort keeps the incoming order among items that tie.
        return compareValues(s1, s2)
    }
}
