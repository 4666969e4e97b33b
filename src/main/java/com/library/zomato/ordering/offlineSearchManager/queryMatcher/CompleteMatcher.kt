/*
 * Scores how well an offline search document matches the query as a whole. One pass over the
 * document's fields builds a weighted sum of the field scores and the most that sum could reach,
 * and the result is their ratio on a 0–100 scale. lastMatchedIndex is set to the index of the last
 * field that matched.
 */
package com.library.zomato.ordering.offlineSearchManager.queryMatcher

import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData

/**
 * Scores a field 100 when its processed text equals the whole processed query, and 0 otherwise;
 * field scores are averaged by their boosting weights.
 */
class CompleteMatcher<T>(override val weight: Float, override val minScore: Double) : QueryMatcher<T>(weight, minScore) {

    override var lastMatchedIndex: Int = -1

    override fun match(
        offlineSearchQuery: OfflineSearchQuery,
        offlineSearchDocument: OfflineSearchDocument<T>,
        skipProcessingOnAllStateMatch: Boolean?
    ): QueryMatcherScoreData {
        var matchedText = ""
        var score = 0.0
        var totalWeight = 0.0
        offlineSearchDocument.fields.forEachIndexed { index: Int, documentField: OfflineSearchDocument.Field ->
            if (documentField.isBlank()) return@forEachIndexed
            // With skipProcessingOnAllStateMatch true, every field after the first one that raised
            // the score is skipped, so it adds neither score nor weight.
            if (score != 0.0 && skipProcessingOnAllStateMatch == true) return@forEachIndexed

            val fieldWeight = documentField.boostingWeight
            val matchedScore = if (documentField.processedText == offlineSearchQuery.processedQuery) 100.0 else 0.0
            if (matchedScore != 0.0) {
                matchedText = documentField.processedText
                lastMatchedIndex = index
            }
            score += matchedScore * fieldWeight
            totalWeight += 100.0 * fieldWeight
        }
        // Example: with fields of weight 2 and 1 where only the second equals the query, the
        // result is 100 / 300 * 100 = 33.3. A document whose fields are all blank scores 0.
        return QueryMatcherScoreData(if (totalWeight == 0.0) 0.0 else score / totalWeight * 100, matchedText)
    }

    override val identifier: QueryMatcherIdentifier
        get() = QueryMatcherIdentifier.COMPLETE_MATCHER
}
