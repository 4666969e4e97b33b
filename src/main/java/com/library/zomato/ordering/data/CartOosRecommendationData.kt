package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.HeaderData
import java.io.Serializable

/**
 * Action payload that opens the similar-items sheet for out-of-stock cart items. The cart sets
 * focusedItem to the item whose button was tapped; the rest is sent back in the similar-items
 * request.
 */
data class CartOosRecommendationData(
    @SerializedName("res_id") @Expose val resId: Int? = null,
    @SerializedName("source") @Expose val source: String? = null,
    @SerializedName("focused_item") @Expose var focusedItem: OutOfStockItemData.OosItem? = null,
    @SerializedName("unavailable_item_details") @Expose val unavailableItemDetails: List<OutOfStockItemData.OosItem>? = null,
    @SerializedName("available_item_details") @Expose val availableItemDetails: List<OutOfStockItemData.OosItem>? = null,
    @SerializedName("checkout_button") @Expose val checkoutButton: ButtonData? = null,
    @SerializedName("dismiss_action") @Expose val dismissAction: ActionItemData? = null,
    @SerializedName("header") @Expose val header: HeaderData? = null
) : Serializable
