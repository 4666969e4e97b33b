/*
 * Holds a cart recommendations payload read by Gson: a status string plus order item data, rail
 * data and a tag, each of which may be null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/**
 * A key missing from the JSON leaves its field null, and the JSON key super_addon_tag fills
 * displayFormat.
 */
data class CartRecommendationsResponse(@Expose @SerializedName("status") val status: String?,
                                       @Expose @SerializedName("order_items_data") val orderItemsData: CartSuperAddOnItemData?,
                                       @Expose @SerializedName("rail_data") val railData: CartSuperAddOnRailData?,
                                       @Expose @SerializedName("super_addon_tag") val displayFormat: TagData?) : Serializable
