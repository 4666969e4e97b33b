/*
 * Continues a calculate-cart request once the server response has arrived. An errored response
 * goes straight to the repository's status handling. Any other response asks the payment SDK for
 * the default payment method, built from the resolved payments data. DefaultPaymentMethodCallback
 * carries the calculated cart and the pay-later helper on to finish the flow.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.menucart.PayLaterHelper
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

suspend fun ContinueCalculateCartFlow(
    cartRepoImpl: CartRepoImpl,
    calculateCart: NetworkResource<CalculateCart>,
    finalPaymentsData: PaymentsData,
    payLaterHelper: PayLaterHelper
) {
        // A failed calculation goes to the cart's status handling (ERROR: the cart's error state).
        if (calculateCart.status == NetworkResource.Status.ERROR) return CartRepoImpl.handleCalculateCartStatus(cartRepoImpl, calculateCart, finalPaymentsData, payLaterHelper)
        // Numeric and boolean fields are sent as strings, and null stays null.
        // shouldRetainPaymentMethod comes from the repository's current payment instrument rather
        // than from the payments data.
        cartRepoImpl.paymentSDKClient.processDefaultPayment(
            DefaultPaymentMethodCallback(cartRepoImpl, calculateCart.data, payLaterHelper),
            DefaultPaymentMethodRequest(
                finalPaymentsData.amount?.toString(),
                finalPaymentsData.onlinePaymentFlag?.toString(),
                finalPaymentsData.paymentMethodID,
                finalPaymentsData.paymentMethodType,
                finalPaymentsData.criteria,
                finalPaymentsData.phone,
                finalPaymentsData.forceActiveCheck?.toString(),
                finalPaymentsData.creditsUsed?.toString(),
                finalPaymentsData.cityId?.toString(),
                finalPaymentsData.additionalParams,
                finalPaymentsData.businessFeatures,
                cartRepoImpl.paymentDataProvider.paymentInstrument?.shouldRetainPaymentMethod
            )
        )
    }
