/*
 * Pairs a matcher's score with its matched text; score can be overridden by subclasses.
 */
package com.library.zomato.ordering.offlineSearchManager.models

import java.io.Serializable

open class QueryMatcherScoreData(
    open val score: Double,
    val textMatched: String
) : Serializable
