/*
 * Scores a document by how many of the query's split words occur among each field's split words.
 * Each non-blank field adds its share times its boosting weight, and the words matched in all
 * fields are gathered into the matched text, without duplicates and in the order they were first
 * found.
 */
package com.library.zomato.ordering.offlineSearchManager.queryMatcher

import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData

/**
 * Scores a field by the share of the query's words that appear in it as whole words; a field
 * holding every query word scores 100. Field scores are averaged by their boosting weights.
 */
class KeywordMatcher<T>(override val weight: Float, override val minScore: Double) : QueryMatcher<T>(weight, minScore) {

    override var lastMatchedIndex: Int = -1

    override fun match(
        offlineSearchQuery: OfflineSearchQuery,
        offlineSearchDocument: OfflineSearchDocument<T>,
        skipProcessingOnAllStateMatch: Boolean?
    ): QueryMatcherScoreData {
        val queryWords = offlineSearchQuery.splitWordsList
        val matchedWords = linkedSetOf<String>()
        var score = 0.0
        var totalWeight = 0.0
        // A query with no words scores 0 with empty text, which also keeps the division by
        // queryWords.size below from dividing by zero.
        if (queryWords.isEmpty()) return QueryMatcherScoreData(0.0, "")
        offlineSearchDocument.fields.forEachIndexed { index: Int, documentField: OfflineSearchDocument.Field ->
            if (documentField.isBlank()) return@forEachIndexed
            if (score != 0.0 && skipProcessingOnAllStateMatch == true) return@forEachIndexed

            val fieldWeight = documentField.boostingWeight
            val fieldMatches = queryWords.filter { it in documentField.splitWords }
            // Example: a three-word query with two of its words in a field scores 66.7 for that
            // field. Two fields of weight 1 scoring 66.7 and 0 give 66.7 / 200 * 100 = 33.3.
            val matchedScore = fieldMatches.size * 100.0 / queryWords.size
            if (fieldMatches.isNotEmpty()) {
                matchedWords.addAll(fieldMatches)
                lastMatchedIndex = index
            }
            score += matchedScore * fieldWeight
            totalWeight += 100.0 * fieldWeight
        }
        return QueryMatcherScoreData(
            if (totalWeight == 0.0) 0.0 else score / totalWeight * 100,
            matchedWords.joinToString(separator = " ")
        )
    }

    override val identifier: QueryMatcherIdentifier
        get() = QueryMatcherIdentifier.KEYWORD_MATCHER
}
