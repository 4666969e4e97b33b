package com.library.zomato.ordering.dine.paymentStatus.domain

/**
 * Why the page could not be shown; onFailure is the retry the error overlay offers.
 */
sealed class PageError {
    class AddInstructionInteraction(val onFailure: () -> Unit) : PageError()
}
