/*
 * Handles the order status returned after payment. A created order either starts printing or
 * completes the order and posts SUCCESS, and a failed payment shows a toast.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.daldelia.quickdelivery.ui.base.payments.models.OrderStatusResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartRepositoryUtils
import com.zomato.commons.helpers.ResourceUtils

class OrderStatusObserver(val fragment: CartFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value as OrderStatusResponse
        if (value.status == "ORDER_CREATED") {
            // When the cart title equals the pass-cart string, printing starts and this observer
            // neither completes the order nor posts a status.
            if (CartRepositoryUtils.getCartTitle() == ResourceUtils.getString(R.string.qd_pass_cart)) {
                fragment.getCartViewModel().startPrint()
            } else {
                fragment.onOrderCompleted(value.deeplink)
                fragment.getCartViewModel().postCartStatusLD(CartStatus.SUCCESS)
            }
        } else if (value.status == "PAYMENT_FAILED") {
            Toast.makeText(fragment.context, "Payment Failed!", Toast.LENGTH_SHORT).show()
            fragment.getCartViewModel().postCartStatusLD(CartStatus.SUCCESS)
        }
    }
}
