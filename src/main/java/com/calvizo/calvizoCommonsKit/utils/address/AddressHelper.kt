package com.calvizo.calvizoCommonsKit.utils.address

import com.calvizo.calvizoCommonsKit.models.LocationDetails

object AddressHelper {
    /**
     * The current delivery location; 0, 0 until one is set.
     */
    @JvmStatic
    fun getLocation(): LocationDetails = AddressHolder.locationAndAddress?.location ?: LocationDetails()
}
