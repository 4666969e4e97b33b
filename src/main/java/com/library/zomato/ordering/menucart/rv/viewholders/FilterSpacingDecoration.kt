/*
 * Item decoration for the dish filter list: every filter gets left, top and bottom spacing, and
 * the last also gets right spacing, counted from the holder's filterData on each call.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class FilterSpacingDecoration(val sectionHolder: DishFilterViewHolder) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        outRect.set(0, 0, 0, 0)
        outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

        val data = sectionHolder.filterData?.availableFilters?.size ?: 0
        // With 4 filters only position 3 matches; with none the target is -1, so no item gets it.
        if (data - 1 == position) {
            outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        }
    }
}
