/*
 * Item decoration that adds left spacing to the items of the first grid row, or only to the first
 * item outside a grid, and acts only while it is the RecyclerView's first decoration.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

class FirstItemLeftSpacingDecoration(
        var leftSpacing: Int
) : ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        val span = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanSize ?: 1
        val columns = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val decoration: RecyclerView.ItemDecoration = parent.getItemDecorationAt(0)
        // Row width in items is spanCount/span with integer division: spanCount 4 and span 2 give
        // positions 0 and 1; without a grid only position 0 qualifies.
        if( decoration == this
                && ( position == 0 || position < columns/span  )
        ){
            outRect.left = leftSpacing
        }
    }
}
