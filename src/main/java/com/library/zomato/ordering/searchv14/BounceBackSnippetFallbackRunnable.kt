package com.library.zomato.ordering.searchv14

/**
 * Runs once the list is ready when only an add action is pending: the bounce-back rail is added.
 */
class BounceBackSnippetFallbackRunnable(private val fragment: SearchV14Fragment) : Runnable {
    override fun run() {
        fragment.handleAddBounceBackSnippet()
    }
}
