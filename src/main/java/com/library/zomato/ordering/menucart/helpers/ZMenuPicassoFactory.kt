package com.library.zomato.ordering.menucart.helpers

/**
 * The menu's queue of pending image requests; HandlerPostDelayed aborts it once the cart is being
 * deleted. Worked out from the caller: every queued request is cancelled and the queue emptied. A
 * guess: a request is registered as its cancel callback (no image library with such a queue is here).
 */
class ZMenuPicassoFactory {
    private val pendingRequests = ArrayList<() -> Unit>()

    /** Queues a request, given as the callback that cancels it. */
    fun addRequest(cancel: () -> Unit) {
        pendingRequests.add(cancel)
    }

    fun abortAllRequestsAndDiscardOldQueue() {
        val requests = ArrayList(pendingRequests)
        pendingRequests.clear()
        requests.forEach { it() }
    }
}
