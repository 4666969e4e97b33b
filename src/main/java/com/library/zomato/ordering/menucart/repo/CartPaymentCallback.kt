/*
 * Receives the payment kit's instrument choice for a cart and copies the chosen instrument and
 * credits settings into the cart repo's data providers. It then resumes calculate-cart handling.
 * Dismissing without a choice resumes the same handling with nothing changed.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.menucart.ActionCallback
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener

class CartPaymentCallback(
    val cartRepo: CartRepoImpl,
    val calculateCart: CalculateCart,
    val cartCallback: ActionCallback
) : PaymentActionListener{
    override fun onStart() {
        // No implementation needed
    }

    override fun onInstrumentSelected(defaultPaymentInformation: PaymentSelection) {
        defaultPaymentInformation.apply {
            // When shouldRetain is true, the instrument is written even if it is null. Otherwise a
            // null instrument leaves the existing one in place.
            if (shouldRetain == true) {
                cartRepo.paymentDataProvider.paymentInstrument = instrument
            } else {
                instrument?.let { cartRepo.paymentDataProvider.paymentInstrument = it }
            }
            cartRepo.zomatoCreditDataProvider.zomatoCreditsInfo = creditsInfo
            cartRepo.zomatoCreditDataProvider.useZomatoCredits = useCredits
        }

        // Proceed with the calculate cart
        cartRepo.handleCalculateResponse(calculateCart, cartCallback)
    }

    override fun onDismiss() {
        cartRepo.handleCalculateResponse(calculateCart, cartCallback)
    }
}
