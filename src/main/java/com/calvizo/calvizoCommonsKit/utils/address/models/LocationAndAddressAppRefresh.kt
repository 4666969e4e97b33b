package com.calvizo.calvizoCommonsKit.utils.address.models

import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.models.UserAddress
import java.io.Serializable

/**
 * The data of an app refresh raised by a change of location or address.
 */
data class LocationAndAddressAppRefresh(
    val location: LocationDetails?,
    val address: UserAddress?
) : Serializable
