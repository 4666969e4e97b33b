/*
 * Turns each cart bill item popup payload into a call that asks the cart fragment to show its
 * cancellation popup.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemPopupData

class CancellationPopupCallback(private val fragment: BaseCartFragment) : Function1<CartBillItemPopupData,Unit> {

    override fun invoke(cancellationData: CartBillItemPopupData) {
        fragment.showCancellationPopup(cancellationData)
    }
}
