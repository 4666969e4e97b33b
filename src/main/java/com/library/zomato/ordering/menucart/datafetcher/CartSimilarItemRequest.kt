package com.library.zomato.ordering.menucart.datafetcher

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the similar-items call for items of the cart that went out of stock.
 */
data class CartSimilarItemRequest(
    @SerializedName("res_id") @Expose val res_id: Int?,
    @SerializedName("source") @Expose val source: String?,
    @SerializedName("focused_item") @Expose val focused_item: Any?,
    @SerializedName("unavailable_item_details") @Expose val unavailable_item_details: Any?,
    @SerializedName("available_item_details") @Expose val available_item_details: Any?
) : Serializable
