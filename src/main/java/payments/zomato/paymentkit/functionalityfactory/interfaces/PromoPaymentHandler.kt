/*
 * Contract for handling a promo-based payment method request and reporting the outcome through a
 * PaymentSelectionListener.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest

interface PromoPaymentHandler {
    /**
     * The instrument is nullable, so an implementation must cope with being called with no
     * instrument.
     */
    fun handlePromo(
        context: Context,
        request: PromoBasedPaymentMethodRequest,
        paymentSelectionListener: PaymentSelectionListener,
        instrument: PaymentInstrument?
    )
}
