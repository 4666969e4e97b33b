/*
 * Single-method contract for acting on a DefaultPaymentMethodRequest; execute returns Unit, so
 * outcomes reach the caller only through the PaymentActionListener.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentActionListener
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

interface PaymentMethodHandler {
    fun execute(
        paymentActionListener: PaymentActionListener,
        request: DefaultPaymentMethodRequest,
        context: Context
    )
}
