/*
 * Builds a FilterRailSelected event with eleven string slots. Caller values fill slots 1, 2, 6, 7,
 * 8 and 10. The current place id and type from LocationHelper fill slots 4 and 5, empty strings
 * fill slots 3 and 9, and the entry flag fills slot 11. FilterAction names three filter outcomes.
 */
package com.library.zomato.ordering.searchv14.tracking

import android.support.v4.media.e
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationHelper

class FilterV14Tracker {
    enum class FilterAction {
        Apply,
        ClearAll,
        Closed
    }

    companion object {
        @JvmStatic
        fun trackFilterRailSelected(
            var1Value: String?,
            var2Value: String?,
            var6Value: String?,
            var7Value: String?,
            var8Value: String?,
            var10Value: String?,
            isEntry: Boolean
        ) {
            // The builder is built and sent by e.D below, once slot 11 is set.
            val eventBuilder =
                EventRecord.EventRecordBuilder().apply {
                    eventName = "FilterRailSelected"
                    this.var1 = var1Value
                    this.var2 = var2Value
                    this.var3 = ""
                    // The place is looked up separately for slots 4 and 5, and either value is
                    // null when no place is known.
                    var4 = LocationHelper.getPlace()?.placeId
                    var5 = LocationHelper.getPlace()?.placeType
                    this.var6 = var6Value
                    this.setVar(7, var7Value)
                    this.setVar(8, var8Value)
                    this.setVar(9, "")
                    this.setVar(10, var10Value)
                    // isEntry is sent as the string "1" or "0".
                    e.D(this, 11, if (isEntry) "1" else "0")
                }
        }
    }
}
