/*
 * Gson-mapped shipment payload holding only an optional serviceability status, read from the JSON
 * key serviceability_status and Serializable through java.io.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Shipment(
    @Expose @SerializedName("serviceability_status") val serviceabilityStatus: ServiceabilityStatus? = null
) : Serializable
