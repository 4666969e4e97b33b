/*
 * Gson-mapped response that pairs a user address with a predicted location; either one stays null
 * when its JSON key is missing.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation

data class PredictedAddressResponse(
    @SerializedName("address") @Expose val address : UserAddress? = null,
    @SerializedName("predicted_location") @Expose val predictedLocation : ZomatoLocation? = null
)
