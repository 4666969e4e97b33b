/*
 * When an item becomes visible, cancels the fragment's pending tooltip job. If the item holds a
 * tooltip container, it launches a main-thread coroutine that waits, then notifies the adapter.
 * That job is stored on the fragment so the next call can cancel it, and its failures go to
 * CoroutineErrorLogger.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.utils.ListUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TooltipVisibleItemListener(private val fragment: HomeListFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val item = ListUtils.getItemAt(position, fragment.getAdapter().items) as? ToolTipDataContainerHolder
        // A newly visible item replaces any tooltip still waiting to be shown
        fragment.tooltipJob?.cancel(null)
        item?.toolTipDataContainer?.let {
            // Positions outside the adapter's current range launch nothing, but the earlier job
            // stays cancelled.
            if (position in 0 until fragment.getAdapter().itemCount) {
                fragment.tooltipJob = fragment.launch(Dispatchers.Main + CoroutineErrorLogger(CoroutineExceptionHandler.Key)) {
                    notifyTooltipIfRequired(it, fragment, position)
                }
            }
        }
    }
}
