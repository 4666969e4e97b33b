package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.menucart.PayLaterHelper
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener

/**
 * Receives the default payment method fetched for a calculated cart, applies it to the cart's
 * payment and credit providers, then continues with the calculate-cart response.
 */
class DefaultPaymentMethodCallback(
    val cartRepo: CartRepoImpl,
    val calculateCart: CalculateCart?,
    val payLaterHelper: PayLaterHelper
) : PaymentActionListener {

    override fun onStart() {
    }

    override fun onInstrumentSelected(paymentSelection: PaymentSelection) {
        paymentSelection.apply {
            if (shouldRetain == true) {
                cartRepo.paymentDataProvider.paymentInstrument = instrument
            } else {
                instrument?.let { cartRepo.paymentDataProvider.paymentInstrument = it }
            }
            cartRepo.zomatoCreditDataProvider.zomatoCreditsInfo = creditsInfo
            cartRepo.zomatoCreditDataProvider.useZomatoCredits = useCredits
        }
        continueWithCart()
    }

    override fun onDismiss() {
        continueWithCart()
    }

    /** The cart's payments data (what its order is paid with) is kept, as handleCalculateCartStatus keeps it. */
    private fun continueWithCart() = calculateCart?.let {
        it.paymentsData?.let { data -> cartRepo.paymentDataProvider.paymentsData = data }
        cartRepo.handleCalculateResponse(it, payLaterHelper)
    }
}
