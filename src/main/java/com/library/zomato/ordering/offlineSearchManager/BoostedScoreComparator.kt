/*
 * Orders search results by boosted score, highest first: the document's boostingScore times the
 * manager's boostingWeight, plus finalDocumentScore.
 */
package com.library.zomato.ordering.offlineSearchManager

import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchResult
import java.util.Comparator

class BoostedScoreComparator<T>(
    private val manager: OfflineSearchManager<T>
) : Comparator<OfflineSearchResult<T>> {
    override fun compare(o1: OfflineSearchResult<T>, o2: OfflineSearchResult<T>): Int {
        val boostScore1 =
            o1.document.boostingScore * (manager.config.boostingWeight) + o1.finalDocumentScore
        val boostScore2 =
            o2.document.boostingScore * (manager.config.boostingWeight) + o2.finalDocumentScore

        // The swapped arguments make the order descending; with weight 0.5, boost 40 and score 30
        // (50) sorts before boost 0 and score 45 (45).
        return compareValues(
            boostScore2,
            boostScore1
        )
    }
}
