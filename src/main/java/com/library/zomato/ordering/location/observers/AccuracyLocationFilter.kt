/*
 * Accepts a fix only when its reported accuracy radius is positive and no larger than the positive
 * accuracy set in the snapping config. For example, a limit of 20 accepts 15 and 20 but rejects
 * 25, and a missing or zero limit rejects every fix.
 */
package com.library.zomato.ordering.location.observers

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.LocationValidator

class AccuracyLocationFilter(
    val delegate: LocationSnappingDelegate,
    val config: ZomatoLocation.SnappingConfig,
) : LocationValidator {
    override fun isValid(location: Location?): Boolean {
        // Every fix is stored before the check, so rejected and null fixes still reach the
        // delegate's best-location choice.
        delegate.collectedLocations.add(location)
        // Accepted only when both the configured and the reported accuracy are positive
        config.accuracy
            ?.takeIf {
                it > 0
            }?.takeIf {
                location?.accuracy?.takeIf {
                    it > 0
                } != null
            }?.let { minAcceptedAccuracy ->
                location?.accuracy?.let {
                    return it <= minAcceptedAccuracy
                }
            }
        return false
    }
}
