/*
 * Hands the non-null dialog data straight to the fragment, which shows the dialog saying a payment
 * method is not applicable.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData

class CartPaymentNotApplicableAction(private val fragment: BaseCartFragment) : (CartPaymentMethodNotApplicableDialogData) -> Unit {
    override fun invoke(it: CartPaymentMethodNotApplicableDialogData) {
        fragment.showPaymentMethodNotApplicableDialog(it)
    }
}
