/*
 * Holds the cost of each edit operation and rejects any set whose transposition cost, doubled, is
 * below the insert cost plus the delete cost.
 */
package com.library.zomato.ordering.offlineSearchManager.queryMatcher

class EditCosts(
    val insertCost: Int,
    val deleteCost: Int,
    val substitutionCost: Int,
    val transpositionCost: Int
) {
    init {
        if (transpositionCost * 2 < insertCost + deleteCost) {
            throw IllegalArgumentException("Unsupported cost assignment")
        }
    }
}
