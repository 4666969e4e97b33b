package com.daldelia.quickdelivery.ui.base.payments.models

/** Actions that can be performed after a default payment option has been loaded */
enum class PostFetchDefaultAction {
    /** No action required */
    NONE,

    /** Skips the eligibility check and starts the transaction */
    SKIP_ELIGIBILITY_CHECK_AND_START_TXN,

    /** Starts the transaction */
    START_TXN,

    /** Ends the transaction */
    END_TXN,

    /** Skips reloading the cart */
    SKIP_CART_RELOAD
}
