package com.daldelia.quickdelivery.ui.screens.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The merchant a cart belongs to; its id is what the local cart store is synced with.
 */
data class MerchantDetails(
    @Expose @SerializedName("merchant_id") val merchantId: Int? = null
) : Serializable
