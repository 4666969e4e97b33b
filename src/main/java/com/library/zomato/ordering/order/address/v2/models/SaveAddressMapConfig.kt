/*
 * Extends MapConfig with one extra flag, mapMovedByUser; the other four arguments pass unchanged,
 * in order, to the parent constructor.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.MapConfig

class SaveAddressMapConfig(
    address: UserAddress? = null,
    location: ZomatoLocation? = null,
    useCurrentLocation: Boolean = false,
    isEditable: Boolean = false,
    val mapMovedByUser: Boolean = false
) : MapConfig(address, location, useCurrentLocation, isEditable)
