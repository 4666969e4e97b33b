/*
 * Adds each vertical scroll delta to the fragment's pendingOffset and resets it to 0 once the list
 * cannot scroll further up. It then passes the offset, together with the first feed response's
 * meta and status bar theme, to the fragment's context when that context is a FeedPageListener.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedPageListener

class FeedScrollListener(private val fragment: FeedFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy is positive when scrolling down and negative when scrolling up, so the sum tracks the
        // distance from the top.
        fragment.pendingOffset += dy
        // Back at the top of the list: restart the accumulated offset
        if (!fragment.binding.qdRv.canScrollVertically(-1)) {
            fragment.pendingOffset = 0
        }
        (fragment.context as? FeedPageListener)
            ?.onSectionScrolled(
                fragment.pendingOffset,
                fragment.feedViewModel.firstFeedResponseData.value?.meta,
                fragment.feedViewModel.firstFeedResponseData.value?.layoutConfig?.statusBar?.theme,
                recyclerView.layoutManager as? GridLayoutManager
            )
    }
}
