/*
 * Builds an O2MenuSeeMorePresent event and sends it at once on each call. It fills the same
 * six-field layout as the see-more impression function and differs only in the event name.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.EventRecord

internal fun trackO2MenuSeeMoreStripPresent(
    resId: Int?,
    menuSessionId: String,
    categoryName: String,
    subCategoryName: String,
    totalItemNonHiddenAboveSeeMore: Int,
    totalItemCountHiddenUnderSeeMore: Int
) {
    EventRecord.builder().apply {
        eventName = "O2MenuSeeMorePresent"
        // A null resId is recorded as the text "null".
        var1 = resId.toString()
        var2 = menuSessionId
        var3 = categoryName
        var4 = subCategoryName
        var5 = totalItemNonHiddenAboveSeeMore.toString()
        var6 = totalItemCountHiddenUnderSeeMore.toString()
    }.send()
}
