package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Item decoration for tab snippet rows: every item the provider returns gets a one pixel divider
 * below it, drawn across the row; items it doesn't know (null) keep their offsets and get nothing.
 * A null provider decorates nothing.
 */
class TabItemsDecoration(private val provider: DataProvider?) : RecyclerView.ItemDecoration() {
    private val dividerHeight = 1
    private val dividerPaint = Paint().apply { color = Color.parseColor("#1F000000") }

    interface DataProvider {
        fun getItemAt(position: Int): UniversalRvData?
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (provider?.getItemAt(position) != null) {
            outRect.bottom += dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || provider?.getItemAt(position) == null) continue
            val top = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + dividerHeight, dividerPaint)
        }
    }
}
