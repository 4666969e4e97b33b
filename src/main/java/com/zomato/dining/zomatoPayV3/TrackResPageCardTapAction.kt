/*
 * Logs a "gold_special_res_page_card_tap" Jumbo event with resId in var1, resCityId in var2 and
 * subscriptionId in var5. var3 and var4 are left unset.
 */
package com.zomato.dining.zomatoPayV3

import com.library.zomato.jumbo2.tables.EventRecord

internal class TrackResPageCardTapAction(
    private val resId: String,
    private val resCityId: String,
    private val subscriptionId: String
) : () -> Unit {
    override fun invoke() {
        EventRecord.builder().apply {
            eventName = "gold_special_res_page_card_tap"
            var1 = resId
            var2 = resCityId
            var5 = subscriptionId
        }.send()
    }
}
