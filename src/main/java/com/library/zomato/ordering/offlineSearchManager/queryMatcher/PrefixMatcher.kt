/*
 * Scores a document by checking, case-sensitively, whether each non-blank field's processed text
 * starts with the processed query. A matching field adds 100 times its boosting weight to the
 * score, and every counted field adds 100 times its weight to the total, so the result is the
 * weighted share of matching fields in percent.
 */
package com.library.zomato.ordering.offlineSearchManager.queryMatcher

import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData

class PrefixMatcher<T>(override val weight: Float, override val minScore: Double) : QueryMatcher<T>(weight, minScore) {

    override var lastMatchedIndex: Int = -1

    override fun match(
        offlineSearchQuery: OfflineSearchQuery,
        offlineSearchDocument: OfflineSearchDocument<T>,
        skipProcessingOnAllStateMatch: Boolean?
    ): QueryMatcherScoreData {

        var matchedQueryComparableStr = arrayListOf<String>()
        var score = 0.0
        var totalWeight = 0.0
        offlineSearchDocument.fields.forEachIndexed { index: Int, documentField: OfflineSearchDocument.Field ->

            if (documentField.isBlank()) return@forEachIndexed
            // With the flag set, fields after the first match are left out of both sums; for
            // weights 2 and 1 with only the first matching, this gives 100 rather than 66.7.
            if (score != 0.0 && skipProcessingOnAllStateMatch == true) return@forEachIndexed

            val fieldWeight = documentField.boostingWeight

            var matchedScore = if (documentField.processedText.startsWith(
                    offlineSearchQuery.processedQuery,
                    ignoreCase = false
                )
            ) 100.0 else 0.0


            score += matchedScore * fieldWeight
            totalWeight += 100.0 * fieldWeight
            if (score != 0.0) lastMatchedIndex = index

        }

        return QueryMatcherScoreData(score/totalWeight * 100, matchedQueryComparableStr.joinToString(separator = " "))
    }

    override val identifier: QueryMatcherIdentifier
        get() = QueryMatcherIdentifier.PREFIX_MATCHER
}
