/*
 * Logs one O2MenuTopSearchesTap event per invocation. It fills the same five fields as the
 * top-searches impression tracker, so both can be read with one keyword, pill type and rank
 * layout.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

internal class TrackO2MenuTopSearchesTap(
    private val resId: String,
    private val menuSessionId: String,
    private val keyword: String,
    private val pillType: Int,
    private val rank: Int
) : () -> Unit {
    override fun invoke() {
        sendEvent()
    }

    private fun sendEvent() {
        Jumbo.logEvent(
            EventRecord.builder().apply {
                eventName = "O2MenuTopSearchesTap"
                var1 = resId
                var2 = menuSessionId
                var3 = keyword
                var4 = pillType.toString()
                // rank is sent as decimal text, for example 0 becomes "0".
                var5 = rank.toString()
            }.build()
        )
    }
}
