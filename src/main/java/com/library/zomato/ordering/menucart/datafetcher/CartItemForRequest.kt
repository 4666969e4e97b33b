package com.library.zomato.ordering.menucart.datafetcher

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.models.OrderItemGroupMiniModel
import java.io.Serializable

/**
 * One cart line as sent to the recommendation APIs.
 */
data class CartItemForRequest(
    @SerializedName("quantity") @Expose val quantity: String,
    @SerializedName("item_id") @Expose val itemId: String?,
    @SerializedName("parent_category_id") @Expose val parentCategoryId: String?,
    @SerializedName("primary_slug") @Expose val primarySlug: String?,
    @SerializedName("unit_cost") @Expose val unitCost: String,
    @SerializedName("secondary_slugs") @Expose val secondarySlugs: List<String>?,
    @SerializedName("current_source") @Expose val currentSource: String?,
    @SerializedName("initial_source") @Expose val initialSource: String?,
    @SerializedName("groups") @Expose val groups: List<OrderItemGroupMiniModel>?,
    @SerializedName("vendor_entity_id") @Expose val vendorEntityId: String? = null
) : Serializable
