/*
 * Resumes a suspended payment-selection coroutine from picker callbacks after updating the shared
 * BasePaymentHelperImpl. onStart switches the helper to cart-button data and refreshes the button
 * but does not resume. onDismiss and onInstrumentSelected turn that off, mark the helper loaded,
 * refresh the button and resume with true. A selection also copies useCredits into isCancellable
 * and stores the instrument, or null, before onReset.
 */
package payments.zomato.paymentkit.basePaymentHelper

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener

class DefaultPaymentInfoCallback(val helper: BasePaymentHelperImpl, val continuation: Continuation<Boolean>) : PaymentActionListener {
    override fun onDismiss() {
        helper.useCartButtonsData = false
        helper.isLoaded = true
        helper.updateCartButton()
        continuation.resume(true)
    }

    override fun onInstrumentSelected(defaultPaymentInformation: PaymentSelection) {
        helper.isCancellable = defaultPaymentInformation.useCredits
        helper.useCartButtonsData = false
        helper.isLoaded = true
        defaultPaymentInformation.instrument?.let {
            helper.paymentInstrument = it
        } ?: run {
            helper.paymentInstrument = null
        }
        helper.apply {
            onReset()
            updateCartButton()
            continuation.resume(true)

        }
    }

    override fun onStart() {
        helper.useCartButtonsData = true
        helper.updateCartButton()
    }
}
