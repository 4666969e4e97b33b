/*
 * Action that shows the processing-payment title from cart extra data, then starts checkout via
 * the payment helper.
 */
package com.zomato.dining.zomatoPayV3

class ProcessingPaymentAction(private val viewModel: ZomatoPayV3CartViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.showProcessingPaymentTitle(
            viewModel.repository.cartPageResponse?.extraData?.processingPaymentTitle
        )
        viewModel.paymentHelper.onCheckoutClicked()
    }
}
