/*
 * Sends an O2MenuModalFilterOpen event with the restaurant id in var1 and the modal key, empty
 * when null, in var2.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.EventRecord

fun trackMenuFilterModalOpen(resId: Int, modalKey: String?) {
    val eventBuilder = EventRecord.builder()
    eventBuilder.eventName = "O2MenuModalFilterOpen"
    eventBuilder.var1 = resId.toString()
    eventBuilder.var2 = modalKey.orEmpty()
    eventBuilder.send()
}
