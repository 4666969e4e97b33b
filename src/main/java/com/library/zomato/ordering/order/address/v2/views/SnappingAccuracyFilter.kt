/*
 * Accepts a fix only when its accuracy is positive and at most the config's accuracy as an Int,
 * which must itself be positive: with a limit of 20, a 15 m fix passes and a 25 m fix fails.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.LocationValidator

class SnappingAccuracyFilter(val config: ZomatoLocation.SnappingConfig) : LocationValidator{
    override fun isValid(location: Location?): Boolean {
        val requiredAccuracy = config.accuracy?.toInt()?.takeIf { it > 0 && location != null && location.accuracy > 0f }
        return requiredAccuracy?.let { location!!.accuracy <= it } == true
    }
}
