package com.library.zomato.ordering.menucart.rv.data

import java.io.Serializable

/**
 * A change to the cart category of the menu (the section listing what is in the cart): whether
 * an item was added (or removed), the position of the change, and the item and its count.
 */
class DynamicCartCategoryData(
    val categoryName: String?,
    val isAdded: Boolean,
    val position: Int
) : Serializable {
    var itemId: String = ""
    var count: Int = 0
}
