/*
 * Card tokenisation arguments, Serializable so they can travel as an Intent extra.
 */
package payments.zomato.paymentkit.tokenisation

import java.io.Serializable

data class TokenisationInitData(
    val serviceType: String, val countryID: String, val orderId: String? = null, val source: String = ""
) : Serializable
