/*
 * Records a "gold_special_cart_load_failed" event directly with a Jumbo EventRecord builder. It
 * carries resId in var1, the current coordinates as text in var8 and var9, and the online flag in
 * var10. trackCartLoadFailure passes the helper object itself, whose flag turns the boolean into
 * "1" or "0".
 */
package com.zomato.dining.zomatoPayV3

import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationHelper

internal class TrackCartLoadFailureAction(
    private val resId: String,
    private val helper: ZomatoPayTrackingHelper,
    private val onlineCart: Boolean
) : () -> Unit {
    override fun invoke() {
        val lat = LocationHelper.getLatitude()
        val long = LocationHelper.getLongitude()
        EventRecord.EventRecordBuilder().apply {
            eventName = "gold_special_cart_load_failed"
            var1 = resId
            setVar(8, lat.toString())  // latitude
            setVar(9, long.toString())
            setVar(10, helper.flag(onlineCart))
        }.send()
    }
}
