/*
 * Request body for a notify-me call, carrying product and merchant ids under snake_case keys. Both
 * default to null, which Gson leaves out of the JSON unless serializeNulls is enabled.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductNotifyMeRequestModel(
    @Expose @SerializedName("product_id") val productId: Long? = null,
    @Expose @SerializedName("merchant_id") val merchantId : Long? = null,
) : Serializable
