/*
 * Adds horizontal spacing around GridLayoutManager items whose position the predicate accepts;
 * other layout managers and rejected positions get zero offsets. Vertical grids split the spacing
 * by span so that neighbouring columns share it, while top and bottom always stay zero.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R

/**
 * [RecyclerView.ItemDecoration] that applies spacing between grid items.
 */
class GridItemDecoration(
    private val spacing: Int,
    private val shouldApplyOffset: (position: Int) -> Boolean = ALL
) : RecyclerView.ItemDecoration() {

    companion object {
        /** Decorate all grid items. */
        val ALL: (Int) -> Boolean = { true }
    }

    /**
     * Defaults the spacing to the page-side dimension, in pixels.
     */
    constructor(
        context: Context,
        spacing: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
        shouldApplyOffset: (Int) -> Boolean = ALL
    ) : this(spacing, shouldApplyOffset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var left: Int
        var right = 0
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val layoutManager  = parent.layoutManager
        if (shouldApplyOffset.invoke(position).not() || layoutManager !is GridLayoutManager) {
            return
        }
        val layoutParams = view.layoutParams
        layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex
        val spanSize = layoutParams.spanSize
        val spanCount = (layoutManager as GridLayoutManager).spanCount
        val orientation = layoutManager.orientation
        if (orientation != RecyclerView.VERTICAL) {
            left = spacing
        } else {
            // E.g. with spacing 12, spanCount 3 and span size 1, span 0 gets left 12 and right 4,
            // span 1 gets 8 and 8, and span 2 gets 4 and 12.
            left = (spacing * (1 - spanIndex.toDouble() / spanCount)).toInt()
            right = (spacing * ((spanIndex + spanSize).toDouble() / spanCount)).toInt()
        }

        outRect.left = left
        outRect.right = right
    }
}
