/*
 * Waits for the tooltip's configured delay, or 1200 ms without one, then rebinds the item at
 * position with TooltipPayload(true).
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.rv.data.TooltipPayload
import kotlinx.coroutines.delay

internal suspend fun notifyTooltipIfRequired(toolTipDataContainer: ZTooltipDataContainer, fragment: HomeListFragment, position: Int) {
    // Cancelling the calling coroutine during this wait skips the notify.
    delay(toolTipDataContainer.config?.delayInMillis ?: 1200L)
    fragment.getAdapter().notifyItemChanged(position, TooltipPayload(true))
}
