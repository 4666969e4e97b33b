package com.daldelia.quickdelivery

/**
 * Hook run when an order placed from the quick delivery cart completes.
 */
fun interface OrderCompletionHandler {
    fun onOrderCompleted()
}
