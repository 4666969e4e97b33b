/*
 * Credits details in which the balance is a required string, while currency and both display texts
 * are optional.
 */
package payments.zomato.commons.paymentkitutils

import java.io.Serializable

open class ZomatoCreditsInfo(
        val balance: String,
        val currency: String?,
        val displayBalance: String?,
        val displayText: String?
): Serializable
