/*
 * Chooses one of ten callbacks for a payment request and its instrument, returning whatever type T
 * the subclass produces.
 */
package payments.zomato.paymentkit.functionalityfactory.helpers

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory

/**
 * Just fancy `when` statement.
 * The abstract methods are the methods that you want to override
 */
abstract class PaymentMethodResolver<T>(
    private val paymentRequest: PaymentRequest,
    private val paymentInstrument: PaymentInstrument
) {
    abstract fun onCardPayment(): T
    abstract fun onBankPayment(): T
    abstract fun onWalletPayment(): T
    abstract fun onUpiPayment(): T
    abstract fun onUpiCollectPayment(): T
    abstract fun onStandardMethod(): T
    abstract fun onPayOnDelivery(): T
    abstract fun onCreditsCovered(): T
    abstract fun onZeroAmountPayment(): T
    abstract fun onCheckoutPayment(): T

    /**
     * Checks run in a fixed order: zero amount first, then credits, then the instrument type. For
     * example, if the amount parses to 100 and the credits to 40, 60 remains and the type decides
     * the case. If the credits parse to 150, the result is -50 and onCreditsCovered is called.
     */
    fun resolvePaymentMethod(): T {
        val requestAmount = NetworkConfigFactory.parseAmount(paymentRequest.amount)
        if (requestAmount == 0f) {
            return onZeroAmountPayment()
        }
        val paymentAmount =
            requestAmount - NetworkConfigFactory.parseAmount(
                paymentRequest.credits
            )
        if (paymentAmount <= 0f) {
            return onCreditsCovered()
        }
        // Branches are tried from top to bottom, so a type that is also listed in offlineMethods
        // reaches onStandardMethod before any later literal branch. A type that matches no branch
        // throws RuntimeException.
        return when (paymentInstrument.paymentMethodType) {
            "card" -> onCardPayment()
            "bank_transfer", "netbanking" -> onBankPayment()
            "wallet", "postpaid_wallet" -> onWalletPayment()
            "upi" -> onUpiPayment()
            in PaymentMethodSets.offlineMethods -> onStandardMethod()
            "upi_collect" -> onUpiCollectPayment()
            "pay_on_delivery" -> onPayOnDelivery()
            "checkout" -> onCheckoutPayment()
            else -> throw RuntimeException("[CRASH] ambiguous payment method type")
        }
    }
}
