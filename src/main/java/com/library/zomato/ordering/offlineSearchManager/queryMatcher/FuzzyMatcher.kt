/*
 * Scores how well a query fuzzily matches a document, one field at a time. For each non-blank
 * field, match walks the field's words in order and tests each against the next unmatched query
 * word. It uses an edit distance with transpositions under editCosts, or a prefix test for query
 * words of one to three characters. A field scores the mean match percentage of its words only
 * when every query word found a match, and zero otherwise. The field scores are then combined as a
 * boost-weighted percentage, and lastMatchIndex keeps a field index between calls for
 * lastMatchedIndex.
 */
package com.library.zomato.ordering.offlineSearchManager.queryMatcher

import com.library.zomato.ordering.offlineSearchManager.models.FuzzyMatcherScoreData
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData

class FuzzyMatcher<T>(
    override val weight: Float,
    private val threshold: Double
) : QueryMatcher<T>(weight, threshold) {

    /**
     * All four operations cost 1, so a distance counts edits, and swapping two adjacent letters
     * counts as one edit.
     */
    private val editCosts = EditCosts(1, 1, 1, 1)

    /**
     * Index into document.fields, -1 until a field scores; match never resets it, so after a call
     * in which no field scores it still holds the value from an earlier call.
     */
    private var lastMatchIndex = -1

    /**
     * Percentage for one query word within one field, together with the field word that matched
     * it; a score of 0.0 marks a query word left unmatched.
     */
    class FuzzyMatcherWordScoreData(
        val score: Double,
        val fuzzyWordMatched: String
    )

    override fun match(
        query: OfflineSearchQuery,
        document: OfflineSearchDocument<T>,
        breakOnMatch: Boolean?
    ): QueryMatcherScoreData {
        var scoreSum = 0.0
        var normalizedMatchedText = ""
        var textMatched: String
        var normalizeTotal: Double

        normalizeTotal = 0.0

        document.fields.forEachIndexed { index, it ->
            if (!it.isBlank()) {
                // With breakOnMatch true, every field after the first scoring one is skipped and
                // adds no weight: with boosts 2 and 1 and a first-field score of 50, the result is
                // 100 / 200 * 100 = 50 rather than 100 / 300 * 100 ≈ 33.3.
                if (scoreSum != 0.0 && breakOnMatch == true) {
                    return@forEachIndexed
                }

                val fieldBoostWeight = it.boostingWeight

                val searchFieldWords = it.splitWords
                // One slot per query word, each starting at 0.0, so any slot still at 0.0 after
                // the scan marks a query word with no match.
                val queryFieldMatched =
                    MutableList(query.splitWordsList.size) { FuzzyMatcherWordScoreData(0.0, "") }

                // Query words are matched strictly in order: each field word is tried only against
                // query word lastMatchedWordIndex + 1, and a field word that fails is skipped.
                var lastMatchedWordIndex = -1
                searchFieldWords.forEach fuzzySearchWord@{ searchFieldWord ->
                    if (lastMatchedWordIndex != query.splitWordsList.lastIndex) {
                        val nextWord =
                            query.splitWordsList[(lastMatchedWordIndex + 1)]

                        val wordScore: Double

                        // Edit distance with transpositions between the next query word and the field word
                        if(nextWord.isEmpty()) {
                            wordScore = (searchFieldWord.length * editCosts.deleteCost).toDouble()
                        } else if (searchFieldWord.isEmpty()) {
                            wordScore = nextWord.length.toDouble() * editCosts.insertCost
                        } else {
                            // Rows follow the query word's characters and columns follow the field
                            // word's; a step down costs insertCost, a step right costs deleteCost,
                            // and cell [i][j] is the cost between the first i+1 query characters
                            // and the first j+1 field characters.
                            val distances = Array(nextWord.length) { IntArray(searchFieldWord.length) }
                            // Maps each query character to the last finished row in which it
                            // occurred, for the transposition term.
                            val distancesMap = HashMap<Char, Int>()

                            // Cell [0][0] stays 0 when the first characters agree.
                            if (nextWord[0] != searchFieldWord[0]) {
                                distances[0][0] = Math.min(editCosts.substitutionCost, editCosts.deleteCost + editCosts.insertCost)
                            }

                            distancesMap[nextWord[0]] = 0

                            for (i in 1 until nextWord.length) {
                                val deleteDistance = distances[i - 1][0] + editCosts.insertCost
                                val insertDistance = (i + 1) * editCosts.insertCost + editCosts.deleteCost
                                val substitutionDistance = editCosts.insertCost * i + (if (nextWord[i] == searchFieldWord[0]) 0 else editCosts.substitutionCost)

                                distances[i][0] = Math.min(Math.min(deleteDistance, insertDistance), substitutionDistance)
                            }

                            for (i in 1 until searchFieldWord.length) {
                                val deleteDistance = distances[0][i - 1] + editCosts.deleteCost
                                val insertDistance = (i + 1) * editCosts.deleteCost + editCosts.insertCost
                                val substitutionDistance = editCosts.deleteCost * i + (if (nextWord[0] == searchFieldWord[i]) 0 else editCosts.substitutionCost)

                                distances[0][i] = Math.min(Math.min(deleteDistance, insertDistance), substitutionDistance)
                            }

                            for (rowIndex in 1 until nextWord.length) {
                                // The latest column in this row, before the current one, whose
                                // field character equals this row's query character, or -1 if
                                // there is none yet.
                                var maxColumn = if (nextWord[rowIndex] == searchFieldWord[0]) 0 else -1
                                for (columnIndex in 1 until searchFieldWord.length) {
                                    // The latest earlier row whose query character equals this
                                    // column's field character, or null if there is none.
                                    val maxRow = distancesMap[searchFieldWord[columnIndex]]

                                    val deleteDistance = distances[rowIndex - 1][columnIndex] + editCosts.insertCost
                                    val insertDistance = distances[rowIndex][columnIndex - 1] + editCosts.deleteCost
                                    val substitutionDistance = distances[rowIndex - 1][columnIndex - 1] + (if (nextWord[rowIndex] == searchFieldWord[columnIndex]) 0 else editCosts.substitutionCost)
                                    // The cost up to just before both earlier matches, plus the
                                    // characters between them on each side, plus one
                                    // transposition; paneer against panere reaches distance 1
                                    // through this term.
                                    val transpositionDistance = if (maxRow == null || maxColumn == -1) Int.MAX_VALUE else
                                        (if (maxRow == 0 && maxColumn == 0) 0 else distances[Math.max(0, maxRow - 1)][Math.max(0, maxColumn - 1)]) + (rowIndex - maxRow - 1) * editCosts.insertCost + (columnIndex - maxColumn - 1) * editCosts.deleteCost + editCosts.transpositionCost

                                    // Updated after the transposition term, so the current cell
                                    // uses only an earlier matching column.
                                    if (nextWord[rowIndex] == searchFieldWord[columnIndex])
                                        maxColumn = columnIndex

                                    distances[rowIndex][columnIndex] = Math.min(Math.min(Math.min(deleteDistance, insertDistance), substitutionDistance), transpositionDistance)
                                }
                                // Recorded after the whole row, so within this row maxRow refers
                                // only to earlier rows.
                                distancesMap[nextWord[rowIndex]] = rowIndex
                            }

                            wordScore = distances[nextWord.length - 1][searchFieldWord.length - 1].toDouble()
                        }

                        // Allowed errors are ceil(length / 3) - 1: 0 for 1 to 3 characters, 1 for
                        // 4 to 6, and 2 for 7 to 9; an empty query word gives -1 and never
                        // matches.
                        val maxMatchError = Math.ceil(query.splitWordsList[(lastMatchedWordIndex + 1)].length.toDouble() / 3).toInt() - 1
                        // Short query words allow no error and have to be a prefix of the field word
                        val noErrorMatch = maxMatchError == 0
                        // Case-sensitive, as are the character comparisons in the distance table.
                        val isPrefixMatched = searchFieldWord.startsWith(query.splitWordsList[(lastMatchedWordIndex + 1)], false)
                        val maxMatchErrorNotExceeded = wordScore <= maxMatchError
                        val isMatched = if (noErrorMatch) isPrefixMatched else maxMatchErrorNotExceeded

                        // A prefix match scores by coverage, so piz in pizza gives 3 / 5 * 100 =
                        // 60; an exact word gives 100; a 7-letter word at distance 2 gives (2 - 2
                        // + 1) / 2 * 100 = 50, and any error within a limit of 1 gives 100.
                        val matchPercentage = if (isMatched) {
                            if (noErrorMatch) {
                                query.splitWordsList[(lastMatchedWordIndex + 1)].length.toDouble() / searchFieldWord.length.toDouble() * 100.0
                            } else if (wordScore == 0.0) {
                                100.0
                            } else {
                                (maxMatchError - wordScore + 1) / maxMatchError * 100.0
                            }
                        } else 0.0

                        if (matchPercentage > 0.0) {
                            // A match fills the slot of the next query word and moves on to the
                            // query word after it.
                            queryFieldMatched[++lastMatchedWordIndex] = FuzzyMatcherWordScoreData(matchPercentage, searchFieldWord)
                        }

                    }
                }

                // Any query word still at 0.0 gives the whole field a score of zero and no text.
                val scoreFuzzy = queryFieldMatched.firstOrNull { score -> score.score == 0.0 }

                val wordMatchedResults = scoreFuzzy?.let {
                    FuzzyMatcherScoreData(0.0, "")
                } ?: run {
                    // Otherwise the field scores the mean over all query words, and its text is
                    // the matched field words joined by spaces; veg biryani against veg hyderabadi
                    // biryani matches veg and biryani at 100 each, skips hyderabadi, and gives 100
                    // with the text veg biryani.
                    FuzzyMatcherScoreData(queryFieldMatched.sumOf { it.score } / queryFieldMatched.size, queryFieldMatched.joinToString(" ") { it.fuzzyWordMatched })
                }

                // scoreSum gains score times boost, and normalizeTotal gains 100 times boost, so
                // the value computed below is a boost-weighted average in percent.
                scoreSum += wordMatchedResults.score * fieldBoostWeight
                normalizeTotal += (100.0 * fieldBoostWeight)

                // Only the first field that scores supplies the returned text.
                if (wordMatchedResults.score > 0.0 && normalizedMatchedText.isEmpty()) {
                    normalizedMatchedText = wordMatchedResults.fuzzyTextMatched
                }

                // This tests the running sum, not this field's score, so once any field has
                // scored, each later non-blank field that is processed also overwrites
                // lastMatchIndex.
                if (scoreSum != 0.0) {
                    lastMatchIndex = index
                }
            }
        }
        textMatched = normalizedMatchedText
        normalizeTotal = scoreSum / normalizeTotal * 100.0

        return FuzzyMatcherScoreData(normalizeTotal, textMatched)
    }

    override val lastMatchedIndex: Int get() = lastMatchIndex

    override val identifier: QueryMatcherIdentifier get() = QueryMatcherIdentifier.FUZZY_MATCHER

    /**
     * The configured threshold is exposed here as the minimum score; match itself does not apply
     * it.
     */
    override val minScore: Double get() = threshold

}
