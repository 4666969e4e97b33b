/*
 * Enables or disables both the bottom bar and payment with one flag.
 */
package com.library.zomato.ordering.menucart.views

class CartBooleanListener(val fragment: BaseCartFragment): (Boolean?) -> Unit {
    override
    operator fun invoke(b: Boolean?) {
        // A null flag counts as false and disables both.
        fragment.getBottomBar().setEnabled(b ?: false)
        fragment.setPaymentEnabled(b ?: false)
    }
}
