package com.calvizo.calvizoCommonsKit.utils.address

import com.calvizo.calvizoCommonsKit.models.LocationDetails

object SelectedAddressProvider {
    /**
     * The location of the address the user has selected.
     */
    @JvmStatic
    fun getSelectedAddress(): LocationDetails = AddressHelper.getLocation()
}
