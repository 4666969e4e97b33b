package com.library.zomato.ordering.dine.checkoutCart.domain

/**
 * Errors the checkout cart store shows as an error overlay; e is the retry run from that overlay.
 */
sealed class ErrorActionWrapper {
    class ErrorActionPayload(val e: () -> Unit) : ErrorActionWrapper()
    class ErrorActionFailure(val e: () -> Unit) : ErrorActionWrapper()
}
