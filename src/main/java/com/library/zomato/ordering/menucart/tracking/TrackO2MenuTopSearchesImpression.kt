/*
 * Each invocation logs one O2MenuTopSearchesImpression event for a single keyword pill, with
 * pillType and rank stored as strings. The deferred () -> Unit shape lets the caller build it now
 * and fire it later.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

internal class TrackO2MenuTopSearchesImpression(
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
                eventName = "O2MenuTopSearchesImpression"
                var1 = resId
                var2 = menuSessionId
                var3 = keyword
                var4 = pillType.toString()
                // rank is sent as its decimal text, so rank 3 becomes "3".
                var5 = rank.toString()
            }.build()
        )
    }
}
