/*
 * Compact view of one ordered item with its quantity, cost and groups, mapped to JSON by Gson.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderItemMiniModel(
    @SerializedName("id") @Expose val itemId: String? = null,
    @SerializedName("quantity") @Expose val quantity: Int? = null,
    @SerializedName("name_slug") @Expose val nameSlug: String? = null,
    @SerializedName("groups") @Expose var groups: List<OrderItemGroupMiniModel>? = null,
    @SerializedName("total_cost") @Expose val totalCost: Double? = null
): Serializable
