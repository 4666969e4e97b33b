/*
 * Logs side-menu analytics events. trackFeatureTapped sends the tapped option as var1 of a
 * "SideMenuFeaturesTapped" event, and sendEvent copies the name and six variables into an
 * EventRecord builder before passing the built record to Jumbo.logEvent.
 */
package com.application.zomato.user.drawer.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

object SideMenuTracker {
    fun trackFeatureTapped(option: String) {
        // Only var1 carries data. var2 to var5 are sent as empty strings, and var6 falls back to
        // its "" default.
        sendEvent("SideMenuFeaturesTapped", option, "", "", "", "")
    }

    private fun sendEvent(
        eventName: String,
        var1: String? = "",
        var2: String? = "",
        var3: String? = "",
        var4: String? = "",
        var5: String? = "",
        var6: String? = ""
    ) {
        val eventRecordBuilder = EventRecord.EventRecordBuilder()

        eventRecordBuilder.eventName = eventName
        eventRecordBuilder.var1 = var1
        eventRecordBuilder.var2 = var2
        eventRecordBuilder.var3 = var3
        eventRecordBuilder.var4 = var4
        eventRecordBuilder.var5 = var5
        eventRecordBuilder.var6 = var6
        Jumbo.logEvent(eventRecordBuilder.build())
    }
}
