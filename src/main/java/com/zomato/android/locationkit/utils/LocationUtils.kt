package com.zomato.android.locationkit.utils

/**
 * Shortcuts to the device location state and the current city.
 */
class LocationUtils {

    fun isLocationEnabled(): Boolean = LocationHelper.isLocationModeOn()

    companion object {
        @JvmStatic
        val instance = LocationUtils()

        @JvmStatic
        val cityId: Int
            get() = LocationHelper.getCityId()
    }
}
