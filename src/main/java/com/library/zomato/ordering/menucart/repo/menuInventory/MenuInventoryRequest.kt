/*
 * Request body for the validation call, holding the item list, an integer res_id and a business
 * type; every field may be null.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MenuInventoryRequest(
    @SerializedName("menu_items") @Expose val menuItems: List<MenuInventoryRequestItemDTo>? = null,
    @SerializedName("res_id") @Expose val resId: Int? = null,
    @SerializedName("business_type") @Expose val businessType: String? = null
) : Serializable
