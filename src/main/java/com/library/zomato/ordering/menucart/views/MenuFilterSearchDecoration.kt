/*
 * Item decoration that adds extra-spacing bottom padding below a filter/search row only at adapter
 * position 0. At any other position a filter/search row gets a zero bottom offset. Other item
 * types keep the base offsets.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuFilterSearchData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class MenuFilterSearchDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        (parent.adapter as? UniversalAdapter)?.run {
            when (getItemOrNull(pos)) {
                is MenuFilterSearchData -> {
                    if (pos == 0) {
                        outRect.bottom = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                    } else {
                        outRect.bottom = 0
                    }
                }
                else -> {
                }
            }
        }
    }
}
