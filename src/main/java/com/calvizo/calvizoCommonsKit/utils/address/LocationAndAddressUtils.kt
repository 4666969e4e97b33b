package com.calvizo.calvizoCommonsKit.utils.address

import com.calvizo.calvizoCommonsKit.models.LocationAndAddress

object LocationAndAddressUtils {
    /**
     * The current location and address, kept in the address holder.
     */
    var currentLocationAndAddress: LocationAndAddress?
        get() = AddressHolder.locationAndAddress
        set(value) {
            AddressHolder.locationAndAddress = value
        }
}
