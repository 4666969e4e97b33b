/*
 * Recomputes the pay strip each time a cart result arrives by merging the current strip state, the
 * selected default payment and the new cart response.
 */
package com.daldelia.quickdelivery.ui.screens.cart

import com.daldelia.quickdelivery.ui.screens.cart.models.CartResult
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartUtils

class AddSourcesToPayStripLiveDataObserver(
    private val viewModel: CartViewModel
) : Function1<CartResult, Unit> {
    override fun invoke(cartResult: CartResult) {
        // The last argument is true only while no payment selection exists, and the pay strip
        // value is read and then replaced in one step.
        viewModel._payStripData.value =
            CartUtils.updateCheckoutState(
                viewModel._payStripData.value,
                viewModel.selectedDefaultPaymentInformation.value?.defaultPaymentInformation,
                cartResult.cartResponse,
                viewModel.selectedDefaultPaymentInformation.value == null
            )
    }
}
