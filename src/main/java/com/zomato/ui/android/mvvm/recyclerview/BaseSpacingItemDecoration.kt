package com.zomato.ui.android.mvvm.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for linear lists that subclasses can vary per item. Each item gets getItemSpacing on
 * both sides along the list's axis, and the first and last items also get getItemExtraSpacing at
 * the list's start and end. By default an item gets half of interItemSpacing per side, so
 * neighbours sit interItemSpacing apart, and extraSpacing (or nothing) at the ends.
 */
abstract class BaseSpacingItemDecoration(
    val interItemSpacing: Int,
    val extraSpacing: Int? = null
) : RecyclerView.ItemDecoration() {

    open fun getItemSpacing(position: Int, parent: RecyclerView): Int = interItemSpacing / 2

    open fun getItemExtraSpacing(position: Int, parent: RecyclerView): Int? = extraSpacing

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = parent.adapter?.itemCount ?: 0
        val spacing = getItemSpacing(position, parent)
        val start = spacing + if (position == 0) getItemExtraSpacing(position, parent) ?: 0 else 0
        val end = spacing + if (position == itemCount - 1) getItemExtraSpacing(position, parent) ?: 0 else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = start
            outRect.right = end
        } else {
            outRect.top = start
            outRect.bottom = end
        }
    }
}
