/*
 * Records a fuzzy match score together with the text that matched fuzzily.
 */
package com.library.zomato.ordering.offlineSearchManager.models

data class FuzzyMatcherScoreData(override val score: Double, val fuzzyTextMatched: String) : QueryMatcherScoreData(score, fuzzyTextMatched)
