/*
 * Sends one filter-change event whose name depends on the order type. It carries the filter lists
 * before and after the change as JSON, the filter that was toggled, whether it was applied, the
 * tab, and the shared new-filter-logic flag.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.models.OrderType

internal fun trackFilterChanged(
    orderType: OrderType,
    resId: Int,
    currentFilters: List<String>,
    newFilters: List<String>,
    newFilter: String?,
    filterApplied: Boolean,
    tabId: String?,
    tabName: String?,
) {
    // DELIVERY and DINEOUT get their own event names; any other OrderType falls to the third name.
    val eventName =
        when (orderType) {
            OrderType.DELIVERY -> "O2MenuFilterChecked"
            OrderType.DINEOUT -> "DiningMenuFilterChecked"
            else -> "PUMenuFilterChecked"
        }

    EventRecord
        .EventRecordBuilder()
        .apply {
            this.eventName = eventName
            this.var1 = resId.toString()
            this.var2 = CommonsKitHelper.toJson(currentFilters)
            this.var3 = CommonsKitHelper.toJson(newFilters)
            this.var4 = newFilter
            this.var5 = if (filterApplied) "1" else "0"
            // A missing tab id or name is sent as an empty string, while a null newFilter stays
            // null.
            this.var6 = tabId ?: ""
            this.setVar(7, tabName ?: "")
            // Reads the shared flag at the moment of sending, so the value reflects its state at
            // that call.
            this.setVar(8, MenuTrackingImpl.isNewFilterLogicEnabled.toString())
        }
        .send()
}
