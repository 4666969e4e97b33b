/*
 * Completes the order once a print result arrives, using the deeplink from the order status last
 * stored in the view model, then posts SUCCESS.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.base.payments.models.OrderStatusResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import com.daldelia.quickdelivery.ui.screens.print.models.PrintResponse

class PrintResultObserver(val fragment: CartFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val printResponse = value as PrintResponse
        val orderResponse = fragment.getCartViewModel().lastCartResponseLd.value as OrderStatusResponse?
        orderResponse?.let {
            fragment.onOrderCompleted(it.deeplink)
        }
        fragment.getCartViewModel().postCartStatusLD(CartStatus.SUCCESS)
    }
}
