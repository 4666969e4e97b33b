/*
 * Handles a bounce-back by scheduling FragmentDelayedRunnable(fragment, 0) 100 ms later, then
 * marking the bounce-back handled at once.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView

class BounceBackRecyclerViewListener(private val fragment: HomeListFragment) : Function1<RecyclerView, Unit> {
    override fun invoke(it: RecyclerView) {
        // With a null handler nothing is posted, yet the action is still marked handled.
        fragment.handler?.postDelayed(FragmentDelayedRunnable(fragment, 0), 100L)
        fragment.onBounceBackActionHandled()
    }
}
