/*
 * Action payload that carries the item ids to remove from the cart, read by Gson from "item_ids".
 */
package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class RemoveCartItemsActionData(
    @SerializedName("item_ids")
    @Expose
    val itemIds: List<String>? = null
) : ActionData
