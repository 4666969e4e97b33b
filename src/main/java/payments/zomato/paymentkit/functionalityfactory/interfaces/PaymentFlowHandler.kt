/*
 * Defines the contract for a payment flow implementation. It starts or launches a payment for a
 * request and instrument from an Activity and reports back through a listener.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.app.Activity
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener
import payments.zomato.commons.paymentkitutils.RetryCompletionListener
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface PaymentFlowHandler {
    /**
     * startFlow reports through a PaymentNavigationListener and accepts a nullable
     * PaymentMethodRequest; walletParams may also be null.
     */
    fun startFlow(
        activity: Activity,
        request: PaymentRequest,
        instrument: PaymentInstrument,
        listener: PaymentNavigationListener,
        walletParams: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest?
    )

    /**
     * Unlike startFlow, this takes a RetryCompletionListener and requires a non-null
     * PaymentMethodRequest, so a caller must hold one before using this entry point.
     */
    fun launchFlow(
        activity: Activity,
        request: PaymentRequest,
        instrument: PaymentInstrument,
        listener: RetryCompletionListener,
        walletParams: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest
    )
}
