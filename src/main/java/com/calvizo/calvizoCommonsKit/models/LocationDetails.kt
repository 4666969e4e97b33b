package com.calvizo.calvizoCommonsKit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A point the user picked, with the address text shown for it.
 */
data class LocationDetails(
    @SerializedName("latitude") @Expose val latitude: Double = 0.0,
    @SerializedName("longitude") @Expose val longitude: Double = 0.0,
    @SerializedName("address") @Expose val address: String? = null
) : Serializable {

    val displayLocation: String?
        get() = address
}
