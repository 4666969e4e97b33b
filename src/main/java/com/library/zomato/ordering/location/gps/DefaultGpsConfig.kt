/*
 * Supplies a preset location fetch request. It uses ZomatoGPSLocationValidator as the validator,
 * lists the accuracy-based and time-based sources in that order, and turns fallback on.
 */
package com.library.zomato.ordering.location.gps

import com.library.zomato.ordering.location.gps.validators.AccuracyBasedLocationValidator
import com.library.zomato.ordering.location.gps.validators.TimeBasedLocationValidator
import com.library.zomato.ordering.location.gps.validators.ZomatoGPSLocationValidator
import com.zomato.android.locationkit.fetcher.gps.LocationFetchRequest

class DefaultGpsConfig : LocationFetchRequest(
    5,
    10000L,
    100,
    1,
    ZomatoGPSLocationValidator(),
    listOf(
        AccuracyBasedLocationValidator(),
        TimeBasedLocationValidator()
    ),
    "locationNotFetchedFromSystem",
    fallbackEnabled = true
) {
    companion object {
        @JvmField
        val defaultConfig = DefaultGpsConfig()
    }
}
