/*
 * For each cart response, asks the fragment to fetch the default payment method, passing the
 * payment options' additional params, or null when any link in that chain is null.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse

class PaymentOptionsObserver(val fragment: CartFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val response = value as CartResponse
        fragment.fetchDefaultPaymentMethod(
            additionalParams = response.cartData?.paymentOptionsDetails?.additionalParams)
    }
}
