/*
 * Sets RecyclerView item offsets by view type, reusing GridItemDecorator's offsets for a few types
 * and changing only their bottom spacing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerView.GridItemDecorator

class GridSpacingDecorator(spacing: Int) : GridItemDecorator(spacing, spacing / 2) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapterType = parent.adapter?.getItemViewType(position)
        val itemTypeImages = adapterType == 531 || adapterType == 532
        val itemTypeAds = itemTypeImages || adapterType == 530
        val itemFullWidth = itemTypeAds || adapterType == 126

        // View types 126, 530, 531 and 532 get sideSpacing below them, and 561 gets half of it;
        // every other type keeps outRect as passed in.
        if (itemFullWidth) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = sideSpacing
        } else if(adapterType == 561) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = sideSpacing/2
        }
    }

}
