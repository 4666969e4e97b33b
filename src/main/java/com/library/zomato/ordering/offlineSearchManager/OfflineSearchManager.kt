/*
 * Scores every document against a query using the config's weighted query matchers and returns the
 * documents that scored above zero. A non-null priorityOrders selects a single-threaded pass that
 * groups matches by the index from their highest-scoring matcher and sorts each group with
 * BoostedScoreComparator. Otherwise, when delivery is available, the documents are split into
 * chunks and scored in parallel by PartitionSearchTask instances that share one result list and id
 * set. Without an executor, or when invokeAll throws, the search reruns serially in
 * queryAllAtOnce.
 */
package com.library.zomato.ordering.offlineSearchManager

import com.library.zomato.ordering.menucart.MenuCartExecutionHelper
import com.library.zomato.ordering.menucart.helpers.MenuOfflineSearchConfig
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchConfig
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchResult
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData
import com.library.zomato.ordering.offlineSearchManager.queryMatcher.QueryMatcherIdentifier
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.lib.utils.UiViewUtils
import java.util.concurrent.Callable
import com.library.zomato.ordering.init.OrderingActions

class OfflineSearchManager<T>(
    val documents: List<OfflineSearchDocument<T>>,
    val config: OfflineSearchConfig<T>,
    private val priorityOrders: List<MenuOfflineSearchConfig.SearchPriorityOrder>?
) {

    /**
     * Read once at construction, and a null OrderingActions.instance means false, which sends
     * every search to the serial path.
     */
    private val partitionEnabled: Boolean = OrderingActions.instance?.isDeliveryAvailable() ?: false

    fun search(stringQuery: String): List<OfflineSearchResult<T>> {

        if (priorityOrders != null) {

            val query = OfflineSearchQuery(stringQuery)
            // An invalid query returns an empty list before any matcher runs.
            if (query.isInvalid()) return emptyList()

            val results = ArrayList<OfflineSearchResult<T>>()
            // Only matched documents enter this set, so for duplicate ids the first matching
            // document in list order wins, and unmatched duplicates are still scored.
            val idSet = LinkedHashSet<Any>()

            // idx, results within that
            // idx = -1 -> search not found
            val prioritySearchResultMap = HashMap<Int, MutableList<OfflineSearchResult<T>>>()

            for (document in documents) {
                if (idSet.contains(document.id)) continue // avoiding duplications
                val scoreDataMap = HashMap<QueryMatcherIdentifier, QueryMatcherScoreData>()

                var actualScore = 0.0
                var possibleScore = 0.0

                // The index changes only when a matcher's weighted score strictly beats the best
                // so far, so on a tie the earlier matcher's index is kept.
                var highestScoreIdx: Int = -1 // => not matched
                var highestScore = 0.0 // not matched

                for (matcher in config.queryMatchers) {
                    val weight = matcher.weight.toDouble()

                    val matchData = matcher.matchIfAboveThreshold(query, document, true)
                    // With weights 2 and 1 and scores 30 and 50, the weighted scores are 60 and
                    // 50, so the first matcher's lastMatchedIndex becomes the group key.
                    if (matchData.score * weight > highestScore) {
                        highestScoreIdx = matcher.lastMatchedIndex
                        highestScore = matchData.score * weight
                    }

                    actualScore += matchData.score * weight
                    possibleScore += (100.0 * weight)

                    scoreDataMap[matcher.identifier] = matchData
                }
                // The same example gives 110/300 = 36.7%. With no matchers, the result is 0/0 =
                // NaN, and NaN > 0 is false, so nothing matches.
                val percentage = 100.0 * (actualScore / possibleScore)

                if (percentage > 0) { // Document matched
                    idSet.add(document.id)
                    if (ListUtils2.isEmpty(prioritySearchResultMap[highestScoreIdx])) {
                        prioritySearchResultMap[highestScoreIdx] = mutableListOf(
                            OfflineSearchResult(
                                document = document,
                                finalDocumentScore = percentage,
                                scoreDataPerQueryMatcher = scoreDataMap
                            )
                        )
                    } else {
                        prioritySearchResultMap[highestScoreIdx]?.add(
                            OfflineSearchResult(
                                document = document,
                                finalDocumentScore = percentage,
                                scoreDataPerQueryMatcher = scoreDataMap
                            )
                        )
                    }
                }
            }

            // the key of prioritySearchResultMap is the index matched by the highest scoring matcher
            // if prioritySearchResultMap[-1] -> search not found

            for (result in prioritySearchResultMap) {
                // Documents that scored above zero but never set an index stay under -1 and are
                // dropped here.
                if (result.key == -1) continue
                else {
                    if (result.value.size > 1) {
                        // Boosting affects only the order within a group here, because percentage
                        // does not include the boost on this path.
                        result.value.sortWith(BoostedScoreComparator(this))
                    }
                    for (searchResult in result.value) {
                        results.add(searchResult)
                    }
                }
            }

            return results

        }

        return if (partitionEnabled) {
            val query = OfflineSearchQuery(stringQuery)
            if (query.isInvalid()) emptyList()
            else {
                // Null chunks from the split are skipped below.
                val partitions = UiViewUtils.splitIntoChunks(MenuCartExecutionHelper.maxThreads, documents)
                val tasks = ArrayList<Callable<String>>()
                val results = ArrayList<OfflineSearchResult<T>>()
                val idSet = LinkedHashSet<Any>()

                partitions.forEach {
                    it?.let {
                        val task = PartitionSearchTask(
                            documents = it,
                            resultIdSet = idSet,
                            manager = this,
                            results = results,
                            offlineSearchQuery = query
                        )
                        tasks.add(task)
                    }
                }

                try {
                    // Without an executor, the tasks are never run and the whole search is redone
                    // serially.
                    val executor =
                        MenuCartExecutionHelper.getInstance()?.executor ?: return queryAllAtOnce(
                            stringQuery
                        )
                    // invokeAll blocks until every task finishes, so results is complete before
                    // the sort. An exception thrown inside a task is kept in its Future, which is
                    // not read, so it does not reach this catch.
                    executor.invokeAll(tasks)
                } catch (e: Exception) {
                    // Errors from submitting or waiting, such as rejection or interruption, are
                    // logged, and the search is redone serially.
                    ExceptionLogger.logException(e)
                    return queryAllAtOnce(stringQuery)
                }

                if (results.size > 1) {
                    // Tasks append in thread-timing order, and because sortByDescending is stable,
                    // equal scores keep that run-dependent order.
                    results.sortByDescending { it.finalDocumentScore }
                }

                results
            }
        } else queryAllAtOnce(stringQuery)
    }

    private fun queryAllAtOnce(stringQuery: String): List<OfflineSearchResult<T>> {
        val query = OfflineSearchQuery(stringQuery)
        if (query.isInvalid()) return emptyList()
        val results = ArrayList<OfflineSearchResult<T>>()

        val idSet = LinkedHashSet<Any>()

        for (document in documents) {
            if (idSet.contains(document.id)) continue // avoiding duplications
            val scoreDataMap = HashMap<QueryMatcherIdentifier, QueryMatcherScoreData>()

            var actualScore = 0.0
            var possibleScore = 0.0

            for (matcher in config.queryMatchers) {
                val weight = matcher.weight.toDouble()
                val matchData = matcher.matchIfAboveThreshold(query, document, null)
                actualScore += matchData.score * weight
                possibleScore += (100.0 * weight)

                scoreDataMap[matcher.identifier] = matchData
            }

            // The boost counts as one more weighted component. Matcher weight 1 with score 80,
            // plus boost 50 with weight 1, gives (80+50)/(100+100) = 65%. A positive boost alone
            // therefore makes percentage > 0 and counts the document as matched.
            val combinedScore = actualScore + (document.boostingScore * config.boostingWeight)
            val combinedPossibleScore = possibleScore + (100.0 * config.boostingWeight)

            val percentage = 100.0 * (combinedScore / combinedPossibleScore)

            if (percentage > 0) { // Document matched
                idSet.add(document.id)
                results += OfflineSearchResult(
                    document = document,
                    finalDocumentScore = percentage,
                    scoreDataPerQueryMatcher = scoreDataMap
                )
            }
        }

        if (results.size > 1) {
            // The sort is stable, so equal scores keep document order.
            results.sortByDescending { it.finalDocumentScore }
        }

        return results
    }

}
