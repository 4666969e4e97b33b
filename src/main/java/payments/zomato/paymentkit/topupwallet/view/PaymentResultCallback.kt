/*
 * Relays payment-kit navigation events to the top-up screen. Starting a payment sets
 * rechargeStatus to 1. Success, failure and unknown outcomes ask the view model to complete the
 * recharge for the activity's orderId. A pending outcome launches the returned intent instead.
 */
package payments.zomato.paymentkit.topupwallet.view

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompletion
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener

class PaymentResultCallback(val activity: TopUpWalletActivity) : PaymentNavigationListener {

    override fun onStart() { activity.viewModel.rechargeStatus.value = 1 }

    override fun onNavigate(paymentCompletedInfo: PaymentCompletion) {
        when (paymentCompletedInfo.status) {
            PaymentCompleteStatus.success -> activity.viewModel.completeRecharge(activity.orderId)
            PaymentCompleteStatus.failed, PaymentCompleteStatus.unknown -> activity.viewModel.completeRecharge(activity.orderId)
            // Request code 3 lands in the matching branch of TopUpWalletActivity.onActivityResult,
            // and the intent must be non-null or this throws.
            PaymentCompleteStatus.pending -> activity.startActivityForResult(paymentCompletedInfo.intent!!, 3)
            else -> {}
        }
    }
}
