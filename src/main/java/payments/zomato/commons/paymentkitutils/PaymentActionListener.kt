/*
 * Listener notified on start, on dismiss, and with the PaymentSelection once an instrument is
 * selected.
 */
package payments.zomato.commons.paymentkitutils

import payments.zomato.commons.model.PaymentSelection

interface PaymentActionListener {

    fun onInstrumentSelected(paymentSelection: PaymentSelection)

    fun onStart()

    fun onDismiss()
}
