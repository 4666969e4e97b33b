package com.library.zomato.ordering.location.search.ui

import android.location.Location

/**
 * Outcome of a device location fetch on the search sheet (read by LocationSearchObserver2):
 * a fix, which may still carry no location, or a failure with its reason.
 */
sealed class DeviceLocationResult {
    data class Success(val location: Location?) : DeviceLocationResult()

    data class Failure(val reason: String? = null) : DeviceLocationResult()
}
