/*
 * Accepts a location only when the config gives a positive accuracy and the location's own
 * accuracy is positive and no larger than it. For example, a config of 50 accepts 30 and rejects
 * 80.
 */
package com.application.zomato.tabbed.home

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.LocationValidator

class SnappingLocationFilter(@JvmField val snappingConfig: ZomatoLocation.SnappingConfig) :
    LocationValidator {
    override fun isValid(location: Location?): Boolean {
        val snappingConfigAccuracy: Int? =
            snappingConfig.accuracy?.let { if (it.toInt() > 0 && location != null && location.accuracy > 0) it.toInt() else null }
        return if (snappingConfigAccuracy != null) {
            location?.accuracy!! <= snappingConfigAccuracy
        } else {
            false
        }
    }
}
