package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Which checkout the menu leads to; callers match on the type string.
 */
data class CheckoutConfig(
    @SerializedName("type") @Expose val type: String? = null
) : Serializable
