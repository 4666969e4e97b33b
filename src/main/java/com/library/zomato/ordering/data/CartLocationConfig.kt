package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Cart settings of the delivery location section ("cart_location_config").
 */
data class CartLocationConfig(
    @SerializedName("should_hide_location_header") @Expose val shouldHideLocationHeader: Boolean? = null
) : Serializable
