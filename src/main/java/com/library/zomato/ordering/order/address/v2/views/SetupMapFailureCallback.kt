package com.library.zomato.ordering.order.address.v2.views

import com.zomato.android.locationkit.utils.LocationHelper

/**
 * The snapping fetch's permission check: the location settings are checked only while the map
 * fragment is attached and the location permission is granted.
 */
class SetupMapFailureCallback(private val fragment: LocationMapFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.isAdded && LocationHelper.hasLocationPermission()
}
