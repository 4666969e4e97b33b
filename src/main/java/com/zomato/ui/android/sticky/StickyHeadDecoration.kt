package com.zomato.ui.android.sticky

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins a copy of the nearest header above the first visible item in a StickyHeadContainer. A
 * header here is an item of adapter view type stickyHeadType; subclasses may match headers
 * another way. When the next header reaches the pinned one it pushes it up by the overlap.
 * Nothing is pinned while isSticky is false.
 */
open class StickyHeadDecoration(
    private val stickyHeadContainer: StickyHeadContainer?,
    private val stickyHeadType: Int,
    var listener: Listener?,
    var callback: Callback?
) : RecyclerView.ItemDecoration() {

    constructor(stickyHeadContainer: StickyHeadContainer?, stickyHeadType: Int, isSticky: Boolean) :
        this(stickyHeadContainer, stickyHeadType, null, null) {
        this.isSticky = isSticky
    }

    interface Listener {
        fun onScrollable(offset: Int)
        fun onInvisible()
    }

    interface Callback

    var isSticky = true

    var adapter: RecyclerView.Adapter<*>? = null
        private set

    fun setStickyEnabled(enabled: Boolean) {
        isSticky = enabled
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (adapter !== parent.adapter) {
            adapter = parent.adapter
            stickyHeadContainer?.reset()
        }
        val container = stickyHeadContainer ?: return
        if (adapter == null) return
        val firstChild = parent.getChildAt(0)
        val firstVisiblePosition = firstChild?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        val stickyHeadPosition =
            if (firstVisiblePosition == RecyclerView.NO_POSITION) -1 else findPreviousStickyPosition(firstVisiblePosition)
        if (isSticky && stickyHeadPosition != -1) {
            container.onDataChange(stickyHeadPosition)
            val childHeight = container.getChildHeight()
            val belowView = parent.findChildViewUnder(c.width / 2f, childHeight + 0.01f)
            // The next header pushes the pinned one up as soon as it reaches its bottom edge.
            val offset = if (belowView != null && isStickyHeaderView(belowView, parent) && belowView.top > 0) {
                belowView.top - childHeight
            } else {
                0
            }
            container.scrollChild(offset)
            container.onStickyChanged(true)
            listener?.onScrollable(offset)
        } else {
            container.reset()
            container.onStickyChanged(false)
            listener?.onInvisible()
        }
    }

    /**
     * The nearest header at or above currentAdapterPosition, or -1 when there is none.
     */
    open fun findPreviousStickyPosition(currentAdapterPosition: Int): Int {
        val adapter = adapter ?: return -1
        for (position in currentAdapterPosition downTo 0) {
            if (adapter.getItemViewType(position) == stickyHeadType) {
                return position
            }
        }
        return -1
    }

    open fun isStickyHeaderView(headerView: View?, parent: RecyclerView): Boolean {
        val position = headerView?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        return adapter?.getItemViewType(position) == stickyHeadType
    }
}
