/*
 * Four possible endings of a payment; only RetryOutcome carries data, and the others are singleton
 * objects compared by identity.
 */
package payments.zomato.commons.paymentkitutils

sealed class PaymentOutcome {
    object CancelledOutcome : PaymentOutcome()

    class RetryOutcome(val retryPaymentRequest: RetryPaymentRequest) : PaymentOutcome()

    object DismissedOutcome : PaymentOutcome()

    object SuccessOutcome : PaymentOutcome()
}
