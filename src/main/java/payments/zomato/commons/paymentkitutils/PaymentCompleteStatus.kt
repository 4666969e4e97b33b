package payments.zomato.commons.paymentkitutils

/**
 * Outcome of a payment as the server names it; the constants are lower case so that valueOf reads
 * the server's status string directly.
 */
enum class PaymentCompleteStatus {
    success,
    failed,
    pending,
    unknown
}
