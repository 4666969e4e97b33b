/*
 * Gives every item the same left and right inset, read once from a dimension resource; top and
 * bottom stay zero.
 */
package com.application.zomato.tabbed.showcase

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(context: Context, @DimenRes spacingResId: Int) : RecyclerView.ItemDecoration() {
    /**
     * getDimension returns pixels as a float and toInt truncates, so 12.7px becomes 12.
     */
    private val spacingPx: Int = context.resources.getDimension(spacingResId).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = spacingPx
        outRect.left = spacingPx
    }
}
