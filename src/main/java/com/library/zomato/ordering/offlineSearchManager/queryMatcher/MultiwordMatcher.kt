/*
 * Scores a document by whether a single field contains every query word, each found as a
 * case-insensitive substring of some field word. match gives each non-blank field a score of 100
 * or 0 and combines the fields as a boost-weighted percentage. It returns the matched query words
 * of the first field that scores and keeps a field index for lastMatchedIndex.
 */
package com.library.zomato.ordering.offlineSearchManager.queryMatcher

import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData

class MultiwordMatcher<T>(
    override val weight: Float,
    private val threshold: Double
) : QueryMatcher<T>(weight, threshold) {

    /**
     * Never reset by match; once any field has scored, each later non-blank field that is
     * processed overwrites it.
     */
    private var lastMatchIndex = -1

    override fun match(
        query: OfflineSearchQuery,
        document: OfflineSearchDocument<T>,
        breakOnMatch: Boolean?
    ): QueryMatcherScoreData {
        var normalizeTotal = 0.0
        var textMatched = ""
        var scoreSum = 0.0
        var scoreMatched = 0.0

        document.fields.forEachIndexed { index, it ->
            if (!it.isBlank()) {
                // With breakOnMatch true, fields after the first scoring one are skipped and leave
                // scoreSum unchanged.
                if (scoreMatched != 0.0 && breakOnMatch == true) {
                    return@forEachIndexed
                }
                val fieldBoostWeight = it.boostingWeight

                val searchFieldWords = mutableListOf<QueryMatcherScoreData>()
                val wordsToBeMatched = query.splitWordsList.toMutableList()

                query.splitWordsList.distinct().forEach { word ->
                    it.splitWords.distinct().forEach { searchWords ->
                        val score = if (searchWords.indexOf(word, ignoreCase = true) >= 0) 100.0 else 0.0

                        // threshold is compared against 100 or 0, so a threshold of 100 or more
                        // lets no word match; each hit removes one copy of the word, so a query
                        // word given twice needs two field words that contain it.
                        if (score > threshold) {
                            searchFieldWords.add(QueryMatcherScoreData(score, word))
                            wordsToBeMatched.remove(word)
                        }
                    }
                }

                // Only a field that contains every query word counts as a match
                val hasMatched = if (wordsToBeMatched.size == 0) {
                    searchFieldWords
                } else listOf()

                val scoreMulti = hasMatched.firstOrNull { score -> score.score == 0.0 }


                val wordMatchedResults = scoreMulti?.let {
                    QueryMatcherScoreData(0.0, "")
                } ?: run {
                    // Every stored entry scores 100, so a field scores 100 or 0, since the sum
                    // over an empty list is 0.0; the text is the distinct query words, so query
                    // paneer tikka on the field paneer tikka masala gives 100 and the text paneer
                    // tikka.
                    QueryMatcherScoreData(hasMatched.sumOf { it.score / hasMatched.size }, hasMatched.distinctBy { it.textMatched }.joinToString(" ") { it.textMatched })
                }

                scoreMatched += wordMatchedResults.score * fieldBoostWeight
                scoreSum += (100.0 * fieldBoostWeight)

                if (wordMatchedResults.score > 0.0 && textMatched.isEmpty()) {
                    textMatched = wordMatchedResults.textMatched
                }

                if (scoreMatched != 0.0) {
                    lastMatchIndex = index
                }
            }
        }

        // scoreMatched over 100 times the total boost of the visited fields, as a percentage.
        normalizeTotal = scoreMatched / scoreSum * 100.0

        return QueryMatcherScoreData(normalizeTotal, textMatched)
    }

    override val lastMatchedIndex: Int get() = lastMatchIndex

    override val identifier: QueryMatcherIdentifier get() = QueryMatcherIdentifier.MULTIWORD_MATCHER

    override val minScore: Double get() = threshold

}
