/*
 * Action payload with predicted coordinates and an address id, read by Gson from predicted_lat,
 * predicted_lng and address_id; any field missing from the JSON stays null.
 */
package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class PredictedAddressClickActionData(
    @SerializedName("predicted_lat")
    @Expose
    val lat: Double? = null,
    @SerializedName("predicted_lng")
    @Expose
    val lng: Double? = null,
    @SerializedName("address_id")
    @Expose
    val addressId: Int? = null
) : ActionData
