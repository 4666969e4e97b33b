/*
 * Reacts to a payment selection by storing its default payment on the view model, rebuilding the
 * pay strip from it and the latest cart response, and then reloading the cart.
 */
package com.daldelia.quickdelivery.ui.screens.cart

import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.models.SelectedPaymentInformation
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartUtils

class AddSourcesToPayStripLiveDataObserver2(
    private val viewModel: CartViewModel
) : Function1<SelectedPaymentInformation?, Unit> {
    override fun invoke(selectedPaymentInformation: SelectedPaymentInformation?) {
        viewModel.setDefaultPaymentInformation(selectedPaymentInformation?.defaultPaymentInformation)
        // The pay strip follows every payment selection too (the cart's own observer does the same
        // for cart results).
        viewModel._payStripData.value = CartUtils.updateCheckoutState(
            viewModel._payStripData.value,
            selectedPaymentInformation?.defaultPaymentInformation,
            viewModel.cartResponseLd.value?.cartResponse,
            selectedPaymentInformation == null
        )
        // A null selection has a null action, so it still triggers a reload, and only
        // SKIP_CART_RELOAD avoids one.
        if (selectedPaymentInformation?.action != PostFetchDefaultAction.SKIP_CART_RELOAD) {
            viewModel.reloadCart()
        }
    }
}
