package com.library.zomato.ordering.menucart.rv.data.cart

/**
 * How an item of the cart changed.
 */
enum class CartUpdateState {
    ADD,
    MODIFY,
    REMOVE
}
