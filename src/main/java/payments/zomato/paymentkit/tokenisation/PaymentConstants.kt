package payments.zomato.paymentkit.tokenisation

/**
 * Constants of the tokenisation screens. Worked out: the opt-in sheet compares a button's
 * click-action type with TokenisationConstants.ALERT_BOX. Guess: the value "alert_box" (the
 * snake_case action types beside it, e.g. "close").
 */
object PaymentConstants {
    object TokenisationConstants {
        const val ALERT_BOX = "alert_box"
    }
}
