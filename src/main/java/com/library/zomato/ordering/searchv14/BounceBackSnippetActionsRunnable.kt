package com.library.zomato.ordering.searchv14

/**
 * Runs once the list is ready after a pending bounce-back removal was posted: the pending add action
 * is handled then (the item animator scrolls to the rail when the add finishes).
 */
class BounceBackSnippetActionsRunnable(private val fragment: SearchV14Fragment) : Runnable {
    override fun run() {
        fragment.handleAddBounceBackSnippet()
    }
}
