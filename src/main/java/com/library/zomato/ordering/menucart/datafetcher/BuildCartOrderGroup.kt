/*
 * Converts an OrderGroup into a Serializable group mapped for Gson, and converts its items in
 * turn, so a whole tree of groups and items is copied into new objects.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.OrderGroup
import java.io.Serializable

data class BuildCartOrderGroup(
        @SerializedName("id")
        @Expose
        val itemId: String? = null,
        @SerializedName("name")
        @Expose
        val itemName: String? = null,
        @SerializedName("label")
        @Expose
        val label: String? = null,
        @SerializedName("name_slug")
        @Expose
        val nameSlug: String? = null,
        @SerializedName("items")
        @Expose
        val items: List<BuildCartOrderItem>? = null) : Serializable {

    companion object {
        /**
         * Builds a fresh list by converting each item in source order. The recursion stops at
         * items that have no groups, and an empty result becomes null instead of an empty list.
         */
        fun createFromOrderGroup(orderGroup: OrderGroup): BuildCartOrderGroup {
            val items = ArrayList<BuildCartOrderItem>()
            orderGroup.items.forEach {
                items.add(BuildCartOrderItem.createFromOrderItem(it))
            }
            return BuildCartOrderGroup(orderGroup.id, orderGroup.name, orderGroup.label, orderGroup.nameSlug, if (items.isEmpty()) null else items)
        }
    }
}
