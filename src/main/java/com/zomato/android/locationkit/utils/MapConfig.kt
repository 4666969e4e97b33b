/*
 * Serializable input for the map screen: an optional address and location, plus add and fetch
 * flags that default to false.
 */
package com.zomato.android.locationkit.utils

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

open class MapConfig(
    var userAddress: UserAddress? = null,
    val zomatoLocation: ZomatoLocation? = null,
    val addAddress: Boolean = false,
    val fetchAddress: Boolean = false
) : Serializable
