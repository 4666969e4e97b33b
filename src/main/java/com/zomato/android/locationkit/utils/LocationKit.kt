package com.zomato.android.locationkit.utils

/**
 * Entry point of the location kit for app code: hands out the app's [LocationHelper] (set up by
 * LocationHelper.init at app start).
 */
class LocationKit private constructor() {

    fun getLocationHelper(): LocationHelper = LocationHelper.instance

    companion object {
        @JvmStatic
        val instance: LocationKit = LocationKit()
    }
}
