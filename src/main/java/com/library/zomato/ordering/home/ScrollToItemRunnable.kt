/*
 * Scrolls the home list to a position after a delay given in seconds, leaving a chosen fraction of
 * the item visible below a fixed app-bar height. The first runnable computes the offset and posts
 * the second on the fragment's handler, and the second performs the smooth scroll.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.action.ScrollToItemActionData

class ScrollToItemRunnable(
    private val viewHolder: RecyclerView.ViewHolder?,
    private val actionData: ScrollToItemActionData,
    private val fragment: HomeListFragment,
    private val position: Int?
) : Runnable {

    override fun run() {
        // viewHolder must be non-null here. A missing visibleViewPercentagePostScroll counts as 0,
        // so the offset becomes minus the app-bar height. For example, a 400 px item with 0.5 and
        // a 40 px bar gives 160, which is passed on as -160.
        val heightOfScrollView = viewHolder!!.itemView.height *
                (actionData.visibleViewPercentagePostScroll ?: 0f)

        val heightAppBar = ResourceUtils.getDimension(R.dimen.size_40)

        val scrollOffset = heightOfScrollView - heightAppBar

        // delay is in seconds, so 1.5 becomes 1500 ms and a null delay posts with 0 ms; nothing is
        // posted if the fragment has no handler.
        fragment.handler?.postDelayed(
            DelayedScrollRunnable(
                fragment,
                position,
                scrollOffset
            ), (actionData.delay?.times(1000))
                ?.toLong() ?: 0
        )
    }

    class DelayedScrollRunnable(
        private val fragment: HomeListFragment,
        private val position: Int?,
        private val offset: Float
    ) : Runnable {
        override fun run() {
            fragment.recyclerView?.let {
                // position must be non-null. The 175 and the negated offset go to the helper
                // unchanged, and nothing happens if recyclerView is null by the time this runs.
                BounceBackRailHelper.smoothScrollToPosition(
                    it,
                    position!!,
                    175,
                    -(offset.toInt())
                )
            }
        }
    }
}
