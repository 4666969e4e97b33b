package payments.zomato.commons.paymentkitutils

/**
 * Result of the retry payment screen: the payment went through, is pending, or the user chose to
 * retry with another method.
 */
sealed class RetryPaymentActivityResult {

    object Success : RetryPaymentActivityResult()

    object Pending : RetryPaymentActivityResult()

    class Retry(val retryPaymentRequest: RetryPaymentRequest) : RetryPaymentActivityResult()
}
