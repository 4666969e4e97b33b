/*
 * Handles a bounce-back by scheduling RefreshFragmentRunnable 100 ms later, then marking the
 * bounce-back handled at once.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView

class BounceBackRefreshListener(private val fragment: HomeListFragment) : Function1<RecyclerView, Unit> {
    override fun invoke(it: RecyclerView) {
        // With a null handler no refresh is posted, yet the action is still marked handled.
        fragment.handler?.postDelayed(RefreshFragmentRunnable(fragment), 100L)
        fragment.onBounceBackActionHandled()
    }
}
