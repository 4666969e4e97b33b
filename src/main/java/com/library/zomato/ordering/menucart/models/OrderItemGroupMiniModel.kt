/*
 * Holds one named group of an order item, read from and written to JSON by Gson under the id,
 * name, name_slug and items keys.
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderItemGroupMiniModel(
    @SerializedName("id") @Expose val itemId: String? = null,
    @SerializedName("name") @Expose val itemName: String? = null,
    @SerializedName("name_slug") @Expose val nameSlug: String? = null,
    @SerializedName("items") @Expose val items: List<OrderItemGroupInnerItem>? = null
) : Serializable
