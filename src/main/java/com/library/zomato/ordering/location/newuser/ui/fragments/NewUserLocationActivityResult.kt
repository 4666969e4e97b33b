/*
 * Serializable pair of a chosen address and a location, either possibly null, so it can travel in
 * an Intent or Bundle.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

data class NewUserLocationActivityResult(
    val userAddress: UserAddress?,
    val zomatoLocation: ZomatoLocation?
) : Serializable
