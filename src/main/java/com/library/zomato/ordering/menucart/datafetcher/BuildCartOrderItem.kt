/*
 * Mirrors one order item for Gson and works with BuildCartOrderGroup to copy a nested tree. Each
 * item converts its groups and each group converts its items, until a level has no groups.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.OrderItem
import java.io.Serializable

/**
 * groups and vendorEntityId are vars, so they can be replaced after construction. tagSlugs is
 * private, so other code cannot read it directly, though Gson still reads the field by reflection.
 */
data class BuildCartOrderItem(
        @SerializedName("item_id")
        @Expose
        val itemId: String? = null,
        @SerializedName("item_name")
        @Expose
        val itemName: String? = null,
        @SerializedName("type")
        @Expose
        val type: String? = null,
        @SerializedName("unit_cost")
        @Expose
        val unitCost: Double? = null,
        @SerializedName("total_cost")
        @Expose
        val totalCost: Double? = null,
        @SerializedName("tag_slugs")
        @Expose
        private val tagSlugs: List<String>? = null,
        @SerializedName("quantity")
        @Expose
        val quantity: Int? = null,
        @SerializedName("item_metadata")
        @Expose
        val itemMetadata: String? = null,
        @SerializedName("groups")
        @Expose
        var groups: ArrayList<BuildCartOrderGroup>? = null,
        @SerializedName("vendor_entity_id")
        @Expose
        var vendorEntityId: String? = null) : Serializable {

    companion object {
        fun createFromOrderItem(orderItem: OrderItem): BuildCartOrderItem {
            val groups = ArrayList<BuildCartOrderGroup>()
            // Recurses through createFromOrderGroup for each group, keeping source order.
            orderItem.groups.forEach {
                groups.add(BuildCartOrderGroup.createFromOrderGroup(it))
            }
            // Arguments are positional, so their order must match the constructor's. An empty
            // groups list is passed as null.
            return BuildCartOrderItem(orderItem.item_id,
                    orderItem.item_name,
                    orderItem.type,
                    orderItem.unit_cost, orderItem.total_cost,
                    orderItem.tagSlugs,
                    orderItem.quantity,
                    orderItem.item_metadata,
                    if (groups.isEmpty()) null else groups,
                    orderItem.vendor_entity_id)
        }

    }
}
