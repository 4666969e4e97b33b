/*
 * One line of the validation request: a string item id and the wanted quantity, both nullable.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MenuInventoryRequestItemDTo(
    @SerializedName("item_id") @Expose val itemId: String? = null,
    @SerializedName("quantity") @Expose val quantity: Int? = null
) : Serializable
