package com.calvizo.calvizoCommonsKit.models

import java.io.Serializable

/**
 * The current location with the saved address it belongs to, if any.
 */
data class LocationAndAddress(
    val location: LocationDetails?,
    val address: UserAddress?
) : Serializable
