/*
 * Logs a "PackagesCartModifyQuantity" Jumbo event carrying resId, the orderJson text and the type
 * string in var1 to var3, exactly as passed.
 */
package com.zomato.dining.zomatoPayV3

import com.library.zomato.jumbo2.tables.EventRecord

internal class TrackOrderItemModifyQuantityAction(
    private val resId: String,
    private val orderJson: String,
    private val type: String
) : () -> Unit {
    override fun invoke() {
        EventRecord.builder().apply {
            eventName = "PackagesCartModifyQuantity"
            var1 = resId
            var2 = orderJson
            var3 = type
        }.send()
    }
}
