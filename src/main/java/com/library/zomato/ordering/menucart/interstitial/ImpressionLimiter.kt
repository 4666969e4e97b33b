/*
 * Keeps impression counts and limits for the whole process, and answers whether one more popup
 * impression is allowed, both overall and for one restaurant.
 */
package com.library.zomato.ordering.menucart.interstitial

object ImpressionLimiter {
    private const val DEFAULT_IMPRESSION_LIMIT = 3
    private const val DEFAULT_PER_RES_IMPRESSION_LIMIT = 1

    val resIdImpressions = HashMap<String, Int>()
    var globalLimit: Int = DEFAULT_IMPRESSION_LIMIT
    var globalCount: Int = 0

    fun isUnderImpressionLimit(popupMaxImpressionCount: Int?, resId: String): Boolean {
        // Example: globalCount 2 with limit 3, restaurant seen once, null per-restaurant cap gives
        // 1 < 1, so false.
        return globalLimit > globalCount &&
                (resIdImpressions[resId] ?: 0) < (popupMaxImpressionCount ?: DEFAULT_PER_RES_IMPRESSION_LIMIT)
    }
}
