/*
 * Logs a "gold_special_transaction_page_load_failed" Jumbo event with source in var3 and orderId
 * in var4, and no other variables.
 */
package com.zomato.dining.zomatoPayV3

import com.library.zomato.jumbo2.tables.EventRecord

internal class TrackTransactionLoadFailureAction(
    private val source: String,
    private val orderId: String
) : () -> Unit {
    override fun invoke() {
        EventRecord.builder().apply {
            eventName = "gold_special_transaction_page_load_failed"
            var3 = source
            var4 = orderId
        }.send()
    }
}
