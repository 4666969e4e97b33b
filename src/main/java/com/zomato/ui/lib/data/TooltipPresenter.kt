/*
 * Contract for showing tooltip data for a given duration in milliseconds, with an anchor view that
 * may be null.
 */
package com.zomato.ui.lib.data

import android.view.View
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData

interface TooltipPresenter {
    fun showTooltip(tooltipData: TooltipActionData, durationMs: Int, anchorView: View?)
}
