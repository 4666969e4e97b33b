/*
 * Builds an O2MenuSeeMoreImpression event and sends it straight away on each call. Unlike the
 * class-based trackers it is a plain function, so nothing is deferred.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.EventRecord

internal fun trackO2MenuSeeMoreStripImpression(
    resId: Int?,
    menuSessionId: String,
    categoryName: String,
    subCategoryName: String,
    totalItemNonHiddenAboveSeeMore: Int,
    totalItemCountHiddenUnderSeeMore: Int
) {
    EventRecord.builder().apply {
        eventName = "O2MenuSeeMoreImpression"
        // A null resId is recorded as "null".
        var1 = resId.toString()
        var2 = menuSessionId
        var3 = categoryName
        var4 = subCategoryName
        // Both counts go out as decimal strings, so 4 and 7 become "4" and "7".
        var5 = totalItemNonHiddenAboveSeeMore.toString()
        var6 = totalItemCountHiddenUnderSeeMore.toString()
    }.send()
}
