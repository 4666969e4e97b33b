/*
 * Four cart states, whose lowercase names Gson matches against the cart_state text.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

enum class CartState {
    valid,
    invalid,
    checkout_ready,
    checkout_done
}
