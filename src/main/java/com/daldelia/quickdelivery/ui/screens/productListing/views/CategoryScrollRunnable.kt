/*
 * Carries out one category selection step on the fragment. It scrolls the category list toward the
 * chosen position and cancels any running indicator slide. It then registers a
 * SelectedIndicatorAnimator for that position with the recycler animation helper and schedules its
 * notification.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

class CategoryScrollRunnable(
    val fragment: ProductListingCategoriesFragment,
    val position: Int
) : Runnable {
    override fun run() {
        fragment.apply {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@apply
            }
            val rv = binding.categoriesRv

            if (
                position >= 0 && position < (rv.layoutManager?.itemCount ?: 0)
            ) {
                val targetItem = rv.layoutManager
                if (targetItem is LinearLayoutManager?) {
                    // The list scrolls only when the target lies past the last fully visible item;
                    // for example, with item 5 last visible, position 8 scrolls and position 3
                    // does not.
                    if (position > (targetItem?.findLastCompletelyVisibleItemPosition() ?: 0)) {
                        rv.layoutManager?.scrollToPosition(position)
                    }
                }
            }

            // The running slide is cancelled and cleared before the new callback is set, so only
            // one slide is active at a time.
            indicatorAnimator?.cancel()
            indicatorAnimator = null

            recyclerAnimationHelper.callback = SelectedIndicatorAnimator(
                this, position
            )
            recyclerAnimationHelper.scheduleNotify()
        }
    }
}
