/*
 * Pairs a rectangle with an optional source view; EMPTY holds a zero-sized rectangle and no view.
 */
package com.zomato.sushilib.organisms.stacks

import android.graphics.Rect
import android.view.View

data class ExpandedItem(
    val expandedItemLocationRect: Rect,
    val itemViewComingFrom: View?
) {
    companion object ExpandedItemCompanion {
        val EMPTY = ExpandedItem(Rect(0, 0, 0, 0), null)
    }
}
