package com.library.zomato.ordering.searchv14

/**
 * Runs after the layout that shows a fresh result list, so the items fully visible in it are
 * reported once without waiting for a scroll.
 */
class HandleSuccessState2(private val fragment: SearchV14Fragment) : Runnable {
    override fun run() {
        fragment.notifyCompletelyVisibleItems()
    }
}
