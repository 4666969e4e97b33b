package com.zomato.android.locationkit.utils

import com.zomato.android.locationkit.data.City
import com.zomato.android.locationkit.data.Place

/**
 * Location kit's hooks into the app (its callback and tracker, set by the app at start; tracking
 * and app-specific handling only happen once they are set) and shortcuts to the current location.
 */
class LocationKitUtils {
    companion object {
        @JvmStatic
        var appCallback: LocationKitCommunicator? = null

        @JvmStatic
        var tracker: Any? = null

        @JvmStatic
        fun getCurrentCity(): City? = LocationHelper.getCity()

        @JvmStatic
        fun getCurrentPlace(): Place? = LocationHelper.getPlace()

        /** The current location's city id (0 when none is set). */
        @JvmStatic
        fun currentValue(): Int = LocationHelper.getCityId()
    }
}
