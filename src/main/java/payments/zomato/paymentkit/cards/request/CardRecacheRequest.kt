package payments.zomato.paymentkit.cards.request

/**
 * Holds a card token together with its CVV as plain Kotlin properties.
 */
data class CardRecacheRequest(val cardToken: String, val cardCVV: String)
