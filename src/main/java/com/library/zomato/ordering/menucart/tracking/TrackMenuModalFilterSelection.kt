/*
 * Sends an O2MenuModalFilterSelection event with the restaurant id, position, filter key and modal
 * key (empty when null) in var1 to var4.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.EventRecord

fun trackMenuModalFilterSelection(resId: Int, index: Int, filterKey: String?, modalKey: String?) {
    val eventBuilder = EventRecord.builder()
    eventBuilder.eventName = "O2MenuModalFilterSelection"
    eventBuilder.var1 = resId.toString()
    // The index arrives zero-based, so the first filter is reported as "1".
    eventBuilder.var2 = (index + 1).toString()
    eventBuilder.var3 = filterKey
    eventBuilder.var4 = modalKey.orEmpty()
    eventBuilder.send()
}
