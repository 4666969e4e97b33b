package com.library.zomato.ordering.leaderboard

import android.view.ViewTreeObserver

class TooltipHeightUpdater(private val fragment: LeaderBoardFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Keep the largest tooltip height seen so far, then record the current one
        fragment.maxTooltipHeight = if (fragment.maxTooltipHeight < fragment.tooltipHeight) fragment.tooltipHeight else fragment.maxTooltipHeight
        // Falls back to 1f when the tooltip view is not available. The max above reads the
        // previous value, so it lags one layout pass.
        fragment.tooltipHeight = fragment.binding?.llToolTip?.root?.height?.toFloat() ?: 1f
    }
}
