/*
 * Names a rail of items by menu id, category id and item ids, and adds a dish type string for
 * tracking.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HeroRailData(
    @Expose
    @SerializedName("menu_id")
    val menuId: String? = null,
    @Expose
    @SerializedName("category_id")
    val categoryId: String? = null,
    @Expose
    @SerializedName("item_ids")
    var itemIds: ArrayList<String>? = arrayListOf(),
    @Expose
    @SerializedName("tracking_dish_type")
    val trackingDishType: String? = null
) : Serializable, Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone is shallow, so the copy shares the same itemIds list, and adding to one
        // changes both.
        return super.clone()
    }
}
