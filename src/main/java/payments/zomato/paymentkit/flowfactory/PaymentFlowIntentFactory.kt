/*
 * Bundles seven separate intent builders behind one object that implements all seven builder
 * interfaces, so a caller such as PaymentFlowLauncher can hold a single factory. Each method
 * forwards its arguments unchanged to exactly one handler and returns that handler's Intent. The
 * class adds no state, checks or caching of its own. Four methods also pass on the PaymentRequest;
 * the other three build from the transaction alone.
 */
package payments.zomato.paymentkit.flowfactory

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentRequestAlertIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentRequestCheckoutIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentRequestIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentRequestResultIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.TransactionCheckoutIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.TransactionIntentFactory
import payments.zomato.paymentkit.flowfactory.interfaces.TransactionResultIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Handlers are tied to methods by the interface they implement, and each of the seven backs
 * exactly one method. Changing how one flow is launched means supplying a different handler for
 * that slot.
 */
class PaymentFlowIntentFactory(
    private val nativeOTPHandler: PaymentRequestResultIntentFactory,
    private val redirectionHandler: PaymentRequestCheckoutIntentFactory,
    private val directPollingHandler: TransactionResultIntentFactory,
    private val otpVerificationHandler: PaymentRequestAlertIntentFactory,
    private val bankTransferPollingHandler: TransactionIntentFactory,
    private val intentHandler: PaymentRequestIntentFactory,
    private val walletInvokeHandler: TransactionCheckoutIntentFactory
) :
    PaymentRequestResultIntentFactory,
    PaymentRequestCheckoutIntentFactory,
    TransactionResultIntentFactory,
    PaymentRequestAlertIntentFactory,
    TransactionIntentFactory,
    PaymentRequestIntentFactory,
    TransactionCheckoutIntentFactory {

    /**
     * PaymentFlowLauncher's "redirection" branch calls this method name. That branch also covers
     * its fallback for a pending transaction with only a checkout URL.
     */
    override fun buildPaymentRequestCheckoutIntent(
        context: Context,
        makePaymentTransaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent = redirectionHandler.buildPaymentRequestCheckoutIntent(
        context,
        makePaymentTransaction,
        paymentRequest
    )

    /**
     * PaymentFlowLauncher's "otp_verification" branch calls this method name. That branch is also
     * the fallback when there is no checkout URL and authTypeOtp is 1.
     */
    override fun buildPaymentRequestAlertIntent(
        context: Context,
        makePaymentTransaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent = otpVerificationHandler.buildPaymentRequestAlertIntent(
        context,
        makePaymentTransaction,
        paymentRequest
    )

    /**
     * The launcher's "wallet_app_invoke" branch calls this method name; it needs no
     * PaymentRequest.
     */
    override fun buildTransactionCheckoutIntent(
        context: Context,
        makePaymentTransaction: MakePaymentTransaction
    ): Intent = walletInvokeHandler.buildTransactionCheckoutIntent(
        context,
        makePaymentTransaction
    )

    /**
     * Two launcher branches, "intent_flow" and "upi", call this method name, so a change to
     * intentHandler affects both.
     */
    override fun buildPaymentRequestIntent(
        context: Context,
        makePaymentTransaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent = intentHandler.buildPaymentRequestIntent(
        context,
        makePaymentTransaction,
        paymentRequest
    )

    /**
     * The launcher's "direct_polling" branch calls this method name.
     */
    override fun buildResultIntent(
        context: Context,
        makePaymentTransaction: MakePaymentTransaction
    ): Intent = directPollingHandler.buildResultIntent(
        context,
        makePaymentTransaction
    )

    /**
     * The launcher's "native_otp" branch calls this method name.
     */
    override fun buildPaymentRequestResultIntent(
        context: Context,
        makePaymentTransaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent = nativeOTPHandler.buildPaymentRequestResultIntent(
        context,
        makePaymentTransaction,
        paymentRequest
    )

    /**
     * The launcher's "bank_transfer" branch calls this method name.
     */
    override fun buildTransactionIntent(
        context: Context,
        makePaymentTransaction: MakePaymentTransaction
    ): Intent = bankTransferPollingHandler.buildTransactionIntent(
        context,
        makePaymentTransaction
    )
}
