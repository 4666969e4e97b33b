package com.daldelia.quickdelivery.ui.screens.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether the shipment can be checked out; a true isCheckoutDisabled blocks checkout.
 */
data class ServiceabilityStatus(
    @Expose @SerializedName("is_checkout_disabled") val isCheckoutDisabled: Boolean? = null
) : Serializable
