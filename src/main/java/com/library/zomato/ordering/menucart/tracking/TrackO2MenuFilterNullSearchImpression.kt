/*
 * Invoking this object logs one O2MenuFilterNullSearchImpression event with resId, menuSessionId
 * and searchString in var1 to var3.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

internal class TrackO2MenuFilterNullSearchImpression(
    private val resId: Int?,
    private val menuSessionId: String,
    private val searchString: String
) : () -> Unit {
    override fun invoke() {
        sendEvent()
    }

    private fun sendEvent() {
        Jumbo.logEvent(
            EventRecord.builder().apply {
                eventName = "O2MenuFilterNullSearchImpression"
                // resId is nullable, and Kotlin's toString turns null into the text "null" rather
                // than leaving var1 empty.
                var1 = resId.toString()
                var2 = menuSessionId
                var3 = searchString
            }.build()
        )
    }
}
