package com.library.zomato.ordering.crystalrevolution.jumbo

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

open class CrystalJumboTracker {
    companion object {
        /**
         * Every argument may be null. value1 to value6 are set as builder properties, while value7
         * is set by its numeric slot.
         */
        fun trackEvent(
            eventName: String?,
            value1: String?,
            value2: String?,
            value3: String?,
            value4: String?,
            value5: String?,
            value6: String?,
            value7: String?,
            value8: String?,
            value9: String?
        ) {
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = eventName
            builder.var1 = value1
            builder.var2 = value2
            builder.var3 = value3
            builder.var4 = value4
            builder.var5 = value5
            builder.var6 = value6
            builder.setVar(7, value7)
            builder.setVar(8, value8)
            builder.setVar(9, value9)
            Jumbo.trackEvent(builder.build())
        }

        /**
         * The support button of an order was tapped (order summary page): the order's res id, tab
         * id, status, tracking source, category, sub category and the page, then free values. The
         * event name is from the method's name in the style of the tip event; trackEvent has nine
         * value slots, so value10 is not sent.
         */
        fun trackSupportClicked(
            resId: String?,
            tabId: String?,
            orderStatus: String?,
            source: String?,
            category: String?,
            subCategory: String?,
            value7: String?,
            value8: String?,
            value9: String?,
            value10: String?
        ) {
            trackEvent("O2CrystalSupportClicked", resId, tabId, orderStatus, source, category, subCategory, value7, value8, value9)
        }

        /**
         * The tips sheet's tip action was shown for an order with a status and tab id.
         */
        fun trackTipAction() {
            trackEvent("O2CrystalTipActionShown", null, null, null, null, null, null, null, null, null)
        }
    }
}
