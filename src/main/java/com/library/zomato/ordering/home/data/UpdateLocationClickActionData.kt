package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

/**
 * Action payload that switches the app to a location: the location itself, or a saved address
 * that is mapped to one.
 */
data class UpdateLocationClickActionData(
    @SerializedName("location") @Expose val zomatoLocation: ZomatoLocation? = null,
    @SerializedName("address") @Expose val address: UserAddress? = null
) : Serializable
