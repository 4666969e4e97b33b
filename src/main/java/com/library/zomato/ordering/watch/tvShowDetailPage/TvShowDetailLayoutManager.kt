/*
 * Grid layout manager whose smoothScrollToPosition runs a TopSmoothScroller, so animated scrolls
 * end with the target aligned to the list's bottom edge. Item lookup for span configuration goes
 * through the fragment's AdapterItemProvider.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class TvShowDetailLayoutManager(
    provider: TvShowDetailTabFragment.AdapterItemProvider,
    context: Context?
) : SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = provider) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is built for each call and the state argument is not used.
        TopSmoothScroller(recyclerView?.context).apply {
            // The target must be set before starting, because RecyclerView rejects a smooth
            // scroller that has no target position.
            targetPosition = position
            startSmoothScroll(this)
        }
    }
}
