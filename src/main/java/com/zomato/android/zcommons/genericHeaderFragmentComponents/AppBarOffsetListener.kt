/*
 * Maps the app bar's scroll offset to a collapse progress from 0 to 1. When the collapsed state
 * flips, it fires the collapsed or expanded callback, then stores the progress on the shared
 * helper.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(
    private val isCollapsed: () -> Boolean,
    private val helper: HomeListHeaderHelperImpl,
    private val collapsedState: () -> Unit,
    private val expandedState: () -> Unit
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        // 1 means fully collapsed
        val newProgress = if (totalScrollRange == 0) 1F else Math.abs(verticalOffset.toFloat()) / totalScrollRange
        // Example: range 200 and offset -50 give 0.25, so expanded; offset -200 gives 1, so
        // collapsed. A zero range counts as collapsed, and forceStateUpdate fires the callback
        // even without a change.
        if (newProgress == 1f && (!isCollapsed() || helper.forceStateUpdate)) {
            collapsedState()
        } else if (newProgress != 1f && (isCollapsed() || helper.forceStateUpdate)) {
            expandedState()
        }

        helper. apply {
            // The force flag is one-shot and is cleared after the first offset event.
            forceStateUpdate = false
            progress = newProgress
        }
    }
}
