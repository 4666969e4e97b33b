/*
 * Sends an O2MenuModalFilterClearCalled event carrying only the restaurant id in var1.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.EventRecord

fun trackMenuModalClearCalled(resId: Int) {
    val eventBuilder = EventRecord.builder()
    eventBuilder.eventName = "O2MenuModalFilterClearCalled"
    eventBuilder.var1 = resId.toString()
    eventBuilder.send()
}
