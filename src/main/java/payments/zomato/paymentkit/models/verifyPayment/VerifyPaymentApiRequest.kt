/*
 * Serializable request carrying a track id and a retry count that defaults to zero.
 */
package payments.zomato.paymentkit.models.verifyPayment

import java.io.Serializable

class VerifyPaymentApiRequest(val trackId: String,
val retryCount: Int = 0) : Serializable
