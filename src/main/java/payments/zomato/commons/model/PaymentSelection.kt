/*
 * Bundles a chosen instrument with credits info and a useCredits flag that is always set; the
 * instrument, credits and shouldRetain may be null.
 */
package payments.zomato.commons.model

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo

class PaymentSelection(
        val instrument: PaymentInstrument?,
        val creditsInfo: ZomatoCreditsInfo?,
        val useCredits: Boolean,
        val shouldRetain: Boolean?
)
