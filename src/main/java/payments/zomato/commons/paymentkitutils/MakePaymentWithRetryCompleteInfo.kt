/*
 * Result variants passed to RetryCompletionListener.onComplete when a payment with retry finishes.
 * Each carries an optional PremiumCheckoutInfo that defaults to null. Pending adds an Intent and
 * RetryPayment adds the retry request.
 */
package payments.zomato.commons.paymentkitutils

import android.content.Intent

/**
 * Because the class is sealed, a when expression over these five cases is exhaustive without an
 * else branch.
 */
sealed class MakePaymentWithRetryCompleteInfo {

    data class Pending(val intent: Intent, val premiumCheckoutInfo: PremiumCheckoutInfo? = null) : MakePaymentWithRetryCompleteInfo()

    data class RetryPayment (val retryPaymentRequest: RetryPaymentRequest, val premiumCheckoutInfo: PremiumCheckoutInfo? = null) : MakePaymentWithRetryCompleteInfo()

    data class Success (val premiumCheckoutInfo: PremiumCheckoutInfo? = null) : MakePaymentWithRetryCompleteInfo()

    data class Unknown (val premiumCheckoutInfo: PremiumCheckoutInfo? = null) : MakePaymentWithRetryCompleteInfo()

    data class Failure (val premiumCheckoutInfo: PremiumCheckoutInfo? = null) : MakePaymentWithRetryCompleteInfo()
}
