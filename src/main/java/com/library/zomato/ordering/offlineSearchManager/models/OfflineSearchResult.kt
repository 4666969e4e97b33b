/*
 * Pairs a matched document with its final score and the score data each query matcher produced for
 * it.
 */
package com.library.zomato.ordering.offlineSearchManager.models

import com.library.zomato.ordering.offlineSearchManager.queryMatcher.QueryMatcherIdentifier
import java.io.Serializable

data class OfflineSearchResult<T> constructor(
    val document: OfflineSearchDocument<T>,
    val finalDocumentScore: Double,
    val scoreDataPerQueryMatcher: Map<QueryMatcherIdentifier, QueryMatcherScoreData>
) : Serializable
