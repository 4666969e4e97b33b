package com.library.zomato.ordering.location

import com.application.zomato.R
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.ResourceUtils

/**
 * Text shown when fetching the current location fails; no text when there was no error.
 */
object LocationErrorHelper {

    @JvmStatic
    fun getLocationErrorMessage(isError: Boolean): String? {
        if (!isError) return null
        return when {
            !LocationHelper.hasLocationPermission() -> ResourceUtils.getString(R.string.location_permission_not_enabled)
            !LocationHelper.isLocationModeOn() -> ResourceUtils.getString(R.string.device_location_not_enabled)
            else -> ResourceUtils.getString(R.string.error_try_again)
        }
    }
}
