/*
 * Item decoration that gives right spacing to the items of the last, possibly partial, grid row;
 * it acts only when it sits at decoration index 1 and an adapter was supplied.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

import kotlin.math.max

class LastItemRightSpacingDecoration(
        var rightSpacing: Int,
        val adapter: UniversalAdapter?
) : ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        val decoration: RecyclerView.ItemDecoration? =
                if (parent.itemDecorationCount > 1) parent.getItemDecorationAt(1) else null
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val span = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanSize ?: 1
        // Items per row is the span count divided by this item's span; a layout that is not a grid
        // counts as one column.
        val columns = (layoutManager?.spanCount ?: 1) / span
        val lessThanCompleteRow = adapter.itemCount % columns
        // A full last row counts as a whole row: 10 items in 4 columns leave 2, so positions 8 and
        // 9 qualify; 8 items leave 0, so positions 4 to 7 qualify.
        val remainingItemCount = if (lessThanCompleteRow != 0) lessThanCompleteRow else columns
        // max keeps the threshold at zero when there are fewer items than one row holds.
        val targetPosition = max(0, adapter.itemCount - remainingItemCount)
        if( decoration == this
                && ( position == adapter.itemCount-1 || position >= targetPosition )
        ){
            outRect.right = rightSpacing
        }
    }
}
