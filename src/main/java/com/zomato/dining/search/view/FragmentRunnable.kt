/*
 * Runnable that, for type 0, tells the fragment to report completely visible items, and for any
 * other type asks its view model for the delayed item show.
 */
package com.zomato.dining.search.view

class FragmentRunnable(
    val fragment: DiningSearchV14Fragment,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                fragment.notifyCompletelyVisibleItemEvent()
            }
            else -> {
                fragment.viewModel.triggerShowItemWithDelay()
            }
        }
    }
}
