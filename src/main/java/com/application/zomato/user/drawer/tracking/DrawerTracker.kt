package com.application.zomato.user.drawer.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

/**
 * Side drawer taps, reported as the same SideMenuFeaturesTapped event the side menu sends.
 */
object DrawerTracker {

    /**
     * The tapped item's title goes as var1, the other variables stay empty.
     */
    fun trackItemClick(title: String) {
        SideMenuTracker.trackFeatureTapped(title)
    }

    /**
     * Taps without a title of their own are sent under a fixed label, with an optional value as
     * var2; a null value is sent as an empty string.
     */
    fun trackEvent(label: String, value: String?) {
        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "SideMenuFeaturesTapped"
        eventRecordBuilder.var1 = label
        eventRecordBuilder.var2 = value ?: ""
        eventRecordBuilder.var3 = ""
        eventRecordBuilder.var4 = ""
        eventRecordBuilder.var5 = ""
        Jumbo.logEvent(eventRecordBuilder.build())
    }
}
