/*
 * Starts order placement by showing the processing-payment title, which is null without a cart
 * response. It then calls paymentHelper.onCheckoutClicked.
 */
package com.application.zomato.zomatoPayV3

internal class PlaceOrderProgressStartAction(
    private val cartViewModel: ZomatoPayV3CartViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        cartViewModel.showProcessingTitle(
                cartViewModel.cartRepo.cartPageResponse?.getExtraData()?.getProcessingPaymentTitle(),
        )
        cartViewModel.paymentHelper.onCheckoutClicked()
    }
}
