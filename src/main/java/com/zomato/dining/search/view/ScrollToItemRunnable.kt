/*
 * Two-step delayed scroll. The outer runnable reads the measured height of the item view and
 * computes an offset. It then posts DelayedScroll on the fragment's handler, so nothing is posted
 * when the handler is null.
 */
package com.zomato.dining.search.view

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.action.ScrollToItemActionData

// Scrolls to the item after the action's delay, keeping the requested share of it visible
class ScrollToItemRunnable(
    private val holder: RecyclerView.ViewHolder,
    private val scrollData: ScrollToItemActionData,
    private val fragment: DiningSearchV14Fragment,
    private val position: Int?
) : Runnable {
    override fun run() {
        val height = holder.itemView.height
        val scrollPercentage = scrollData.visibleViewPercentagePostScroll
        val scrollPerc = (scrollPercentage ?: 0).toFloat()
        // Example: a 400 px item with a percentage value of 0.5 gives 200 px, before the size_40
        // dimension is subtracted. A null value gives 0.
        val scrollHeight = height * scrollPerc
        val scrollBy = scrollHeight - ResourceUtils.getDimension(R.dimen.size_40)
        fragment.handler?.postDelayed(
            DelayedScroll(fragment, position, scrollBy),
            setTime(scrollData.delay)
        )
    }

    private fun setTime(delay: Float?): Long {
        // The delay is taken as seconds, so 1.5 becomes 1500 ms and null becomes 0 ms.
        val delayInMilis = (delay ?: 0f) * 1000
        return delayInMilis.toLong()
    }

    // Smoothly scrolls the container to the position, shifted by the given offset
    class DelayedScroll(
        private val fragment: DiningSearchV14Fragment,
        private val position: Int?,
        private val offset: Float
    ) : Runnable {
        override fun run() {
            fragment.videoContainer?.let {
                // The offset is negated and truncated to an Int, and the scroll time is fixed at
                // 175 ms.
                val scroller = CenteredSmoothScroller(-offset.toInt(), 175, it.context)
                // This throws if the runnable was built with a null position.
                scroller.targetPosition = position!!
                it.layoutManager?.startSmoothScroll(scroller)
            }
        }
    }
}
