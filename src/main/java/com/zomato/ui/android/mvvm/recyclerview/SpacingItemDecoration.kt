/*
 * Sets item offsets for lists laid out by a LinearLayoutManager or its subclasses, choosing
 * margins by whether the item is first, last or in between. Horizontal lists get only left and
 * right offsets. Vertical lists get top and bottom offsets plus an optional side offset, and
 * subclasses can vary both per position through getItemSpacing and getEdgeSpacing.
 */
package com.zomato.ui.android.mvvm.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SpacingItemDecoration(val spacing: Int, val edgeSpacing: Int? = null) : RecyclerView.ItemDecoration() {

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // With any other layout manager the offsets stay as the superclass set them.
        val manager = parent.layoutManager as? LinearLayoutManager
        val position = parent.getChildAdapterPosition(view)
        manager?.let {
            when (it.orientation) {
                RecyclerView.HORIZONTAL -> {
                    when(position) {
                        // Example with spacing 16: the first item gets 16 left and 8 right, middle
                        // items get 8 on each side, and the last item gets 8 left and 16 right, so
                        // every gap is 16 like the outer edges. An odd spacing of 15 gives halves
                        // of 7 and gaps of 14. A single item matches this first branch.
                        0 -> {
                            outRect.left = spacing
                            outRect.right = spacing / 2
                        }
                        parent.adapter?.itemCount?.minus(1) -> {
                            outRect.left = spacing / 2
                            outRect.right = spacing
                        }
                        else -> {
                            outRect.right = spacing / 2
                            outRect.left = spacing / 2
                        }
                    }
                }
                RecyclerView.VERTICAL -> {
                    when(position) {
                        0 -> {
                            outRect.top = spacing
                            outRect.bottom = spacing / 2
                        }
                        parent.adapter?.itemCount?.minus(1) -> {
                            outRect.top = spacing / 2
                            outRect.bottom = spacing
                        }
                        else -> {
                            var itemSpacing = getItemSpacing(position, parent)
                            // A negative value keeps the superclass top and bottom offsets.
                            if (itemSpacing >= 0) {
                                outRect.bottom = itemSpacing
                                outRect.top = itemSpacing
                            }
                        }
                    }

                    // Int.MIN_VALUE means the side spacing is left unchanged
                    var edgeSpacing = getEdgeSpacing(position, parent)
                    edgeSpacing?.run {
                        if (edgeSpacing == Int.MIN_VALUE) {
                            edgeSpacing = null
                        }
                        edgeSpacing?.let {
                            outRect.right = it
                            outRect.left = it
                        }
                    }
                }
            }
        }
    }

    open fun getItemSpacing(position: Int, parent: RecyclerView) : Int{
        return spacing / 2
    }

    open fun getEdgeSpacing(position: Int, parent: RecyclerView) : Int? {
        return edgeSpacing
    }
}
