/*
 * Logs one O2MenuTopSearchesServed event per invocation, summarising every served keyword in one
 * field alongside resId, menuSessionId and pillType.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

internal class TrackO2MenuTopSearchesServed(
    private val resId: String,
    private val menuSessionId: String,
    private val keywords: List<String>,
    private val pillType: Int
) : () -> Unit {
    override fun invoke() {
        sendEvent()
    }

    private fun sendEvent() {
        Jumbo.logEvent(
            EventRecord.builder().apply {
                eventName = "O2MenuTopSearchesServed"
                var1 = resId
                var2 = menuSessionId
                // Kotlin's list toString joins the entries in brackets, so listOf("pizza", "cake")
                // is sent as "[pizza, cake]" and an empty list as "[]".
                var3 = keywords.toString()
                var4 = pillType.toString()
            }.build()
        )
    }
}
