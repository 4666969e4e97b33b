/*
 * Runnable that tells the helper's listener a scroll began, jumps the list near the anchor row if
 * it is far off, then smooth-scrolls to that row and reports its position.
 */
package com.library.zomato.ordering.menucart.recommendation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlin.math.abs

class RecommendationScrollTask(
    private val uiHelper: MenuFOWRecommendationUiHelper,
    private val recyclerView: RecyclerView?,
    private val scrollData: RecommendedItemScrollData,
    menuCartHelper: MenuCartHelper2?,
    private val adapter: UniversalAdapter?
) : Runnable {

    private val smoothScroller: LinearSmoothScroller? = menuCartHelper

    override fun run() {
        uiHelper.listenerRef?.get()?.onScrollStarted()

        recyclerView?.run {
            val targetPosition = scrollData.position
            // The cast requires a LinearLayoutManager.
            val currentVisiblePos = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            // Jumping first keeps the smooth scroll to about 10 rows; e.g. first visible 40 and
            // target 5 give a gap of 35, so it jumps to 15 and animates from there.
            if (abs(currentVisiblePos - targetPosition) > 10) {
                if (currentVisiblePos > targetPosition) {
                    scrollToPosition(targetPosition + 10)
                } else {
                    scrollToPosition(targetPosition - 10)
                }
            }

            smoothScroller?.targetPosition = targetPosition

            // A null adapter makes the range empty, so nothing is reported or scrolled.
            val isCorrectTarget = targetPosition in 0 until (this@RecommendationScrollTask.adapter?.itemCount
                ?: 0) && smoothScroller != null
            if (isCorrectTarget) {
                uiHelper.listenerRef?.get()?.onItemScrolled(targetPosition)
                layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }
}
