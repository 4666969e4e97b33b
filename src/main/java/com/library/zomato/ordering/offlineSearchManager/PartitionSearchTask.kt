/*
 * Scores one chunk of documents the same way as the manager's serial path: the weighted matcher
 * scores plus the weighted boost, as a percentage of the possible total. Each match is appended to
 * a list and id set that are shared with the other tasks of the same search. Within this class,
 * both shared structures are touched only while holding the lock on resultIdSet.
 */
package com.library.zomato.ordering.offlineSearchManager

import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchResult
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.QueryMatcherIdentifier
import java.util.concurrent.Callable

class PartitionSearchTask<T>(
    private val documents: List<OfflineSearchDocument<T>>,
    private val resultIdSet: MutableSet<Any>,
    private val manager: OfflineSearchManager<T>,
    private val results: MutableList<OfflineSearchResult<T>>,
    private val offlineSearchQuery: OfflineSearchQuery
) : Callable<String> {
    override fun call(): String {
        for (document in documents) {
            // This check is only a shortcut. Another task can add the same id while this one is
            // still scoring, which is why the add below checks again.
            if (synchronized(resultIdSet) { resultIdSet.contains(document.id) }) continue
            val scoreDataMap = HashMap<QueryMatcherIdentifier, QueryMatcherScoreData>()

            var actualScore = 0.0
            var possibleScore = 0.0

            for (matcher in manager.config.queryMatchers) {
                val weight = matcher.weight.toDouble()
                val matchData = matcher.matchIfAboveThreshold(offlineSearchQuery, document, null)
                actualScore += matchData.score * weight
                possibleScore += (100.0 * weight)

                scoreDataMap[matcher.identifier] = matchData
            }

            val combinedScore = actualScore + (document.boostingScore * manager.config.boostingWeight)
            val combinedPossibleScore = possibleScore + (100.0 * manager.config.boostingWeight)

            val percentage = 100.0 * (combinedScore / combinedPossibleScore)

            if (percentage > 0) {
                synchronized(resultIdSet) {
                    // add returns false when another task already stored this id, so exactly one
                    // result per id is kept, and which duplicate wins depends on thread timing.
                    if (resultIdSet.add(document.id)) {
                        results += OfflineSearchResult(
                            document = document,
                            finalDocumentScore = percentage,
                            scoreDataPerQueryMatcher = scoreDataMap
                        )
                    }
                }
            }
        }
        // The manager ignores this value, and results reach it only through the shared list.
        return ""
    }
}
