package com.library.zomato.ordering.crystalrevolution.jumbo

import androidx.appcompat.view.d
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
            val builder = EventRecord.Builder()
            builder.eventName = eventName
            builder.value1 = value1
            builder.value2 = value2
            builder.value3 = value3
            builder.value4 = value4
            builder.value5 = value5
            builder.value6 = value6
            builder.setValue(7, value7)
            d.y(builder, 8, value8, 9, value9)
        }
    }
}
