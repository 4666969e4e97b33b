package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.content.Context

/**
 * Widths of list items as a share of the screen.
 */
object ItemWidthCalculator {

    /**
     * percentage of the screen width, in pixels.
     */
    fun getWidthFromPercentage(percentage: Int, context: Context): Int =
        context.resources.displayMetrics.widthPixels * percentage / 100
}
