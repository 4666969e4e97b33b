/*
 * Gson-mapped notify-me record holding user, record, merchant and product ids under snake_case
 * keys. Every id defaults to 0, and only productId is var, so it alone can be reassigned.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductNotifyMeDataModel(
    @Expose @SerializedName("user_id") val userId: Long? = 0,
    @Expose @SerializedName("id") val id : Long? = 0,
    @Expose @SerializedName("merchant_id") val merchantId : Long? = 0,
    @Expose @SerializedName("product_id") var productId : Long? = 0
) : Serializable
