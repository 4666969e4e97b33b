/*
 * Startup bundle of location and user details, with a deeplink and current address that may be
 * null.
 */
package com.daldelia.quickdelivery.base.init

import com.calvizo.calvizoCommonsKit.models.LocationDetails
import com.calvizo.calvizoCommonsKit.models.UserAddress

data class InitModel(val location:LocationDetails,
    val userDetails: UserDetails,
    val deeplink:String?,
    val currentUserAddress: UserAddress?
                    )
