/*
 * Item decoration for a list backed by a UniversalAdapter. A MenuItemData at adapter position 0
 * gets extra top spacing, and MenuItemData rows elsewhere get a top offset of 0. All other rows
 * keep the offsets set by super.
 */
package com.library.zomato.ordering.menucart.helpers

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class CartOosRecommendationSpacingConfig : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)


        val position = parent.getChildAdapterPosition(view)
        // Lists without a UniversalAdapter keep only the default offsets from super.
        val adapter = parent.adapter as? UniversalAdapter ?: return

        // Only the first menu item gets extra top spacing
        if (adapter.getItemOrNull(position) is MenuItemData) {
            // The position is the adapter position, so the row must be the very first row in the
            // list. A menu item at position 1 that follows a header gets top 0.
            if (position == 0) {
                outRect.top = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            } else {
                outRect.top = 0
            }
        }
    }
}
