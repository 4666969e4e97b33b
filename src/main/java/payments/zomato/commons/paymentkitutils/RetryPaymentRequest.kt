/*
 * Serializable retry request with an optional track id and message, both defaulting to null.
 */
package payments.zomato.commons.paymentkitutils

import java.io.Serializable

data class RetryPaymentRequest(
        val trackId: String? = null,
        val message: String? = null
) : Serializable
