/*
 * Defines the base for matchers that score a query against a document's fields, each matcher
 * carrying a weight and a minimum score. Callers use matchIfAboveThreshold, which runs the
 * subclass's match and replaces any result not strictly above minScore with a zero score and an
 * empty string.
 */
package com.library.zomato.ordering.offlineSearchManager.queryMatcher

import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData

abstract class QueryMatcher<T>(
    open val weight: Float,
    open val minScore: Double
) {
    abstract fun match(
        offlineSearchQuery: OfflineSearchQuery,
        offlineSearchDocument: OfflineSearchDocument<T>,
        skipProcessingOnAllStateMatch: Boolean?
    ) : QueryMatcherScoreData

    fun matchIfAboveThreshold(
        offlineSearchQuery: OfflineSearchQuery,
        offlineSearchDocument: OfflineSearchDocument<T>,
        skipProcessingOnAllStateMatch: Boolean?
    ): QueryMatcherScoreData {
        val matchedScoreData = match(
            offlineSearchQuery,
            offlineSearchDocument,
            skipProcessingOnAllStateMatch
        )

        // A score equal to minScore, or NaN, fails the strict comparison and is zeroed.
        return if (matchedScoreData.score > minScore) matchedScoreData else QueryMatcherScoreData(
            0.0,
            ""
        )
    }

    abstract val identifier: QueryMatcherIdentifier
    abstract val lastMatchedIndex : Int
}
