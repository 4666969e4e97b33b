/*
 * Logs one O2MenuExplorerImpression event each time the object is invoked. As a () -> Unit it can
 * be built now and run later. invoke only forwards to sendEvent, which maps the six constructor
 * values onto var1 to var6.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

internal class TrackO2MenuExplorerImpression(
    private val resId: String,
    private val menuSessionId: String,
    private val catalogueId: String,
    private val itemRank: Int?,
    private val height: Int?,
    private val width: Int?
) : () -> Unit {
    override fun invoke() {
        sendEvent()
    }

    private fun sendEvent() {
        Jumbo.logEvent(
            EventRecord.builder().apply {
                eventName = "O2MenuExplorerImpression"
                var1 = resId
                var2 = menuSessionId
                var3 = catalogueId
                // A null itemRank becomes the text "null" here. The nullable height and width
                // below instead stay null through ?.toString().
                var4 = itemRank.toString()
                var5 = height?.toString()
                var6 = width?.toString()
            }.build()
        )
    }
}
