/*
 * Feeds payment-kit selection events into the top-up view model. Dismissing sets rechargeStatus to
 * 2 and starting sets it to 1. Choosing an instrument sets the status to 3 and then either selects
 * that instrument or switches the submit button to add a payment method.
 */
package payments.zomato.paymentkit.topupwallet.view

import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener
import payments.zomato.paymentkit.topupwallet.viewmodel.SubmitButtonState

class PaymentSelectionCallback(val activity: TopUpWalletActivity): PaymentActionListener {

    override fun onDismiss() { activity.viewModel.rechargeStatus.value = 2 }

    override fun onStart() { activity.viewModel.rechargeStatus.value = 1 }

    override fun onInstrumentSelected(defaultPaymentInformation: PaymentSelection) {
        // The status is set before the branch below, so it is 3 whether or not an instrument
        // arrived.
        activity.viewModel.rechargeStatus.value = 3
        val viewModel = activity.viewModel
        // Without a default instrument the user has to add one first
        defaultPaymentInformation.instrument?.let {
            viewModel.selectInstrument(it)
        } ?: run {
            // Clearing instrumentSelected keeps the view from treating an earlier choice as still
            // active.
            viewModel.instrumentSelected.value = false
            viewModel.submitButtonState.value = SubmitButtonState.ADD_PAYMENT_METHOD
        }
    }
}
