/*
 * Dish row taps reach onClick, which does nothing.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view

import com.library.zomato.ordering.dine.commons.snippets.suborderDish.SuborderDishView

class SubOrderDishListener : SuborderDishView.SuborderDishListener {
    override fun onClick() {

    }
}
