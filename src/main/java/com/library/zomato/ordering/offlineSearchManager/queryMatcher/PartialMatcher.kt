package com.library.zomato.ordering.offlineSearchManager.queryMatcher

import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchDocument
import com.library.zomato.ordering.offlineSearchManager.models.OfflineSearchQuery
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherScoreData

class PartialMatcher<T>(override val weight: Float, override val minScore: Double) : QueryMatcher<T>
    (weight, minScore) {

    override var lastMatchedIndex: Int = -1

    /*
     * Matches the query's words, in order, against the words of each field.
     * When some query word finds no match, the score comes from the field's paired words instead,
     * and is zero unless every query word matches one of them.
     */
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
            // With the flag set, fields after the first non-zero score are skipped entirely, so
            // they add nothing to totalWeight either.
            if (score != 0.0 && skipProcessingOnAllStateMatch == true) return@forEachIndexed

            val fieldWeight = documentField.boostingWeight

            val queryWordScoreList = computeWordScores(documentField.splitWords, offlineSearchQuery.splitWordsList)

            // True when some query word scored zero against the field's split words.
            val beginningEdgeMatches = queryWordScoreList.firstOrNull { it == 0.0 } != null
            val matchedScore = if(beginningEdgeMatches){
                //Check if pair also matches for the same word
                val pairedQueryWordScoreList = computeWordScores(documentField.pairedWords, offlineSearchQuery.splitWordsList)

                val isPairAccurate = pairedQueryWordScoreList.firstOrNull { it == 0.0 } == null
                // Averaged over query words, not field words.
                if(isPairAccurate) pairedQueryWordScoreList.sum() / pairedQueryWordScoreList.size else 0.0
            }else{
                queryWordScoreList.sum() / queryWordScoreList.size
            }



            score += matchedScore * fieldWeight
            // Each field can add at most 100 times its weight, so the result is a percentage.
            // Example: weights 2 and 1 scoring 50 and 100 give 200/300*100 = 66.7.
            totalWeight += 100.0 * fieldWeight // Max total percentage


            // Once any field has scored, later fields update this even when they score zero. Not
            // reset at the start of match.
            if(score != 0.0) lastMatchedIndex = index

        }


        return QueryMatcherScoreData(score/totalWeight * 100, matchedQueryComparableStr.joinToString(separator = " "))
    }

    /*
     * For each word of [fieldWords], in order, the share in percent that it covers of the
     * word of [queryWords] containing it; zero where no word matched.
     */
    fun computeWordScores(queryWords: List<String>, fieldWords: List<String>): List<Double>{
        val n = fieldWords.size

        val scores = MutableList<Double>(n) { 0.0 }

        var lastMatchIndex = -1
        // Each element of queryWords is tried only at the position after the last match; a miss
        // skips it and leaves the position unchanged.
        queryWords.forEach { fieldWord ->
            if(lastMatchIndex == fieldWords.lastIndex) return scores

            val queryWordMatchIndex = (lastMatchIndex + 1).takeIf {
                fieldWord.contains(fieldWords[it], ignoreCase = false)
            } ?: return@forEach

            val queryWord = fieldWords[queryWordMatchIndex]

            // Example: "bur" inside "burger" gives 3/6*100 = 50.
            scores[queryWordMatchIndex] = (queryWord.length.toDouble() / fieldWord.length) * 100

            lastMatchIndex = queryWordMatchIndex
        }

        return scores
    }

    override val identifier: QueryMatcherIdentifier
        get() = QueryMatcherIdentifier.PARTIAL_MATCHER
}
