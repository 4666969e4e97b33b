/*
 * Logs a filter impression event with the restaurant id, the shown and default filter lists as
 * JSON, and the current value of the shared new-filter-logic flag.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

internal fun trackFilterImpression1(
    resId: Int,
    filters: List<String>,
    defaultFilters: List<String>,
) {
    EventRecord
        .builder()
        .apply {
            this.eventName = "O2MenuFilterImpression"
            this.var1 = resId.toString()
            this.var2 = CommonsKitHelper.toJson(filters)
            this.var3 = CommonsKitHelper.toJson(defaultFilters)
            this.var4 = MenuTrackingImpl.isNewFilterLogicEnabled.toString()
        }.build()
        .also {
            Jumbo.logEvent(it)
        }
}
