package com.library.zomato.ordering.menucart.views

/**
 * Calls the listener on each item which is 100% visible.
 */
suspend fun MenuTabFragment.notifyCompletelyVisibleItemEvent() {
    // Does nothing while the adapter is null, so no listener is called before it is set.
    adapter?.apply {
        val rv = recyclerView
        this@notifyCompletelyVisibleItemEvent.invokeForCompletelyVisibleItems(
            rv,
            this
        )
    }
}
