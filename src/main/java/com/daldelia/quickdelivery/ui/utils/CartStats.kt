package com.daldelia.quickdelivery.ui.utils

import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.service.database.cart.CartItem

/**
 * Totals are read from the cart LiveData's current value. With no value yet, both return zero. A
 * null quantity or price counts as zero. The value is a Double, so 2 × 49.90 gives 99.8.
 */
object CartStats {
    /**
     * Whether the cart strip impression has been tracked since the cart was last empty.
     */
    var stripShown: Boolean = false

    /**
     * Returns the current total cart value from the cart list.
     */
    fun getCartValue(): Double =
        QuickDeliveryLib.cartDBManager.cartItemsLiveData.value?.sumOf {
            (it.quantity ?: 0) * (it.price ?: 0.0)
        } ?: 0.0

    /**
     * Returns the current total item count from the cart list.
     */
    fun getItemCount(): Int = QuickDeliveryLib.cartDBManager.cartItemsLiveData.value?.sumOf { it.quantity ?: 0 } ?: 0
}
