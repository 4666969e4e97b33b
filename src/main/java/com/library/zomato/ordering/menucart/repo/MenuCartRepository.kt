package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OrderItem

/**
 * The menu cart as seen from one item's customisation: every call goes to the shared contract, and
 * the helper data names the item whose cart lines are read.
 */
class MenuCartRepository(
    val customizationHelperData: CustomizationHelperData,
    repo: MenuCartCustomisationContract
) : MenuCartCustomisationContract by repo {

    /** The cart lines of this item, or null when it is not in the cart. */
    fun getOrderItems(): ArrayList<OrderItem>? = selectedItems[customizationHelperData.itemId]
}
