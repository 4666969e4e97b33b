/*
 * Supplies a suborder dish listener whose click does nothing, for views that require a listener
 * but need no tap handling.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import com.library.zomato.ordering.dine.commons.snippets.suborderDish.SuborderDishView

class NoOpSuborderDishListener : SuborderDishView.SuborderDishListener {
    override fun onClick() {
        // Dummy listener
    }
}
