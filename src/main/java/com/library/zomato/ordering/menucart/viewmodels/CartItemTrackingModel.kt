/*
 * Serializable Gson model of one cart item for tracking, holding its price and quantity. Every
 * field is nullable, and the item id is written under the catalogue_id key.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartItemTrackingModel(
    @SerializedName("catalogue_id") @Expose val itemId: String? = null,
    @SerializedName("price") @Expose val price: Double? = null,
    @SerializedName("quantity") @Expose val quantity: Int? = null
) : Serializable
