/*
 * Action payload carrying an address id with a predicted latitude and longitude, read from
 * "predicted_lat" and "predicted_long".
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

import java.io.Serializable

/**
 * There are no defaults, so Kotlin callers must pass all three values, while Gson can still leave
 * any of them null.
 */
data class UpdateAddressGeoLocationData(
        @SerializedName("address_id")
        @Expose
        val addressId: Int?,
        @SerializedName("predicted_lat")
        @Expose
        val latitude: Double?,
        @SerializedName("predicted_long")
        @Expose
        val longitude: Double?)
    : ActionData, Serializable
