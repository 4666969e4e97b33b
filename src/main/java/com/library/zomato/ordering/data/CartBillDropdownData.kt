/*
 * Bill dropdown data read from JSON. populate turns the raw item containers into dropdownItems and
 * uses the given Order to attach groups to each item.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartBillDropdownData(
        @SerializedName("is_expanded")
        @Expose
        var isExpanded: Boolean? = null,

        @SerializedName("dropdown_items")
        @Expose
        private val itemContainers: List<OrderItem.Container>? = null) : Serializable {

    val dropdownItems: MutableList<OrderItem> = ArrayList()

    fun populate(order: Order) {
        if (itemContainers != null) {
            for (container in itemContainers) {
                val dropdownItem = container.item
                order.setGroupsFromGroupContainersInOrderItem(dropdownItem)
                // Null items and items with an empty type are skipped. The list is never cleared,
                // so each call to populate appends the items again.
                if (dropdownItem != null && dropdownItem.type.isNotEmpty()) {
                    dropdownItems.add(dropdownItem)
                }
            }
        }
    }
}
