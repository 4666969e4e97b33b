/*
 * Adjusts the recycler view's bottom padding by the change in the sticky snippet's height since
 * the last run, so the list keeps clearing the snippet.
 */
package com.zomato.cartkit.genericcartV2

class FragmentRunnable(private val fragment: GenericCartFragment) : Runnable {
    override fun run() {
        fragment.binding?.apply {
            recyclerView?.apply {
                val scrollDelta = fragment.lastScrollPosition
                // The field holds the last measured height, so only the difference is applied. For
                // example, going from 0 to 120 adds 120 px, and a later height of 80 removes 40.
                fragment.lastScrollPosition = bottomStickySnippet?.measuredHeight ?: 0
                setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom + fragment.lastScrollPosition - scrollDelta
                )
            }

        }
    }
}
