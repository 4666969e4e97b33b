package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2

/**
 * The quantities chosen for each customisation (order item) of a dish while its customisation
 * page updates the cart, kept for the shared model of the menu and cart.
 */
class CartSelectionState(val sharedModel: MenuCartRepository2) {
    val selectedItems: HashMap<OrderItem, Int> = HashMap()
}
