package com.daldelia.quickdelivery.ui.screens.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A delivery address as the cart sends it.
 */
data class AddressDetails(
    @Expose @SerializedName("id") val id: Long? = null,
    @Expose @SerializedName("label") val label: String? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("line1") val line1: String? = null,
    @Expose @SerializedName("line2") val line2: String? = null,
    @Expose @SerializedName("landmark") val landmark: String? = null,
    @Expose @SerializedName("city") val city: String? = null,
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null
) : Serializable
