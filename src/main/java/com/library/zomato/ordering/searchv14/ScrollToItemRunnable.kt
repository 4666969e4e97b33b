/*
 * Derives a scroll offset from the item's height and posts a ContainerScrollRunnable on the
 * fragment's handler after the action's delay.
 */
package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.action.ScrollToItemActionData

class ScrollToItemRunnable(
    val viewHolder: RecyclerView.ViewHolder,
    val data: ScrollToItemActionData,
    val fragment: SearchV14Fragment,
    val position: Int?
) : Runnable {

    override fun run() {
        // A 200 px item at 0.5 gives 100 minus size_40. A null percentage counts as 0.
        val offset = viewHolder.itemView.height * (data.visibleViewPercentagePostScroll?: 0f) - ResourceUtils.getDimen(R.dimen.size_40)
        // The delay is multiplied by 1000 into ms, so 1.5 becomes 1500. A null delay means no
        // wait, and with no handler nothing is posted.
        fragment.handler?.postDelayed(ContainerScrollRunnable(
            fragment = fragment,
            position = position,
            offset = offset
        ), data.delay?.let { (it * 1000).toLong() } ?: 0)
    }

}
