package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

/**
 * Spaces the filters of the holder's sticky horizontal list: a gap after every filter but the last.
 */
class StickyRecyclerViewHelper(private val holder: DishFilterViewHolder) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < holder.adapter.itemCount - 1) {
            outRect.right = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between_small)
        }
    }
}
