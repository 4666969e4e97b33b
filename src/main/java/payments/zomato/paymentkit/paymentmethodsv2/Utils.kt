package payments.zomato.paymentkit.paymentmethodsv2

/**
 * The actions a payment options list sends to its screen, and their payload.
 */
object Utils {

    enum class Actions {
        SELECT,
        ADD_CARD,
        ADD_VPA,
        SHOW_BANKS,
        LINK_WALLET,
        CREDIT_LINE_CREATE_WALLET,
        SHOW_CREDITS_LEDGER
    }

    /**
     * actionData is the option or object acted on; phone is given when linking a wallet.
     */
    class ActionPayload(
        val actionType: Actions,
        actionData: Any?,
        val phone: String? = null
    ) {
        val payload: Any? = actionData
    }
}
