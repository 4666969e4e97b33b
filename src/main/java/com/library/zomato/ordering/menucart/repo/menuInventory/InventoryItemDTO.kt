/*
 * Describes one item's inventory state as returned by the validation call. Gson fills it from
 * JSON, and it can be passed around as Serializable; every field is nullable with a null default.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * maxQuantity is filled from the available_quantity key, not from a key of its own name.
 */
class InventoryItemDTO(
    @SerializedName("item_id") @Expose val itemId: String? = null,
    @SerializedName("quantity") @Expose val quantity: Int? = null,
    @SerializedName("res_id") @Expose val resId: String? = null,
    @SerializedName("available_quantity") @Expose val maxQuantity: Int? = null,
    @SerializedName("available_quantity_reached_action") @Expose val availableQuantityReachedAction: ActionItemData? = null,
    @SerializedName("info_message") @Expose val infoMessage: InfoMessageItem? = null
) : Serializable
