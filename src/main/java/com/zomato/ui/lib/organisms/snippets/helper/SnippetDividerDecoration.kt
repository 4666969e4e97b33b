/*
 * getItemOffsets reserves the divider's height below each item, and onDraw paints into that space.
 * Both ask the provider for each adapter position, so the provider needs to answer the same way in
 * both calls, or lines will overlap items or leave gaps. onDraw runs before the children draw, so
 * a line lies under any item that moves over it.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider line below each snippet for which [provider] gives one, and leaves room for it.
 */
class SnippetDividerDecoration(private val provider: DividerProvider) : RecyclerView.ItemDecoration() {

    /**
     * Says which divider, if any, goes below the item at an adapter position.
     */
    interface DividerProvider {
        fun getDivider(position: Int): Divider?
    }

    /**
     * Height and insets are pixels. The insets count inward from the parent's padded edges.
     */
    class Divider(val color: Int, val height: Int, val startInset: Int = 0, val endInset: Int = 0)

    private val paint = Paint().apply { style = Paint.Style.FILL }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Replaces outRect.bottom rather than adding to it. An item with no divider gets 0.
        outRect.bottom = provider.getDivider(position)?.height ?: 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val divider = provider.getDivider(position) ?: continue
            paint.color = divider.color
            // Follows the child's vertical translation only, since the line spans the parent's
            // width rather than the child's.
            val top = child.bottom + child.translationY
            // For example, a parent 400 wide with padding 16 on each side and insets of 8 and 0
            // draws from 24 to 384.
            c.drawRect(
                (parent.paddingLeft + divider.startInset).toFloat(),
                top,
                (parent.width - parent.paddingRight - divider.endInset).toFloat(),
                top + divider.height,
                paint
            )
        }
    }
}
