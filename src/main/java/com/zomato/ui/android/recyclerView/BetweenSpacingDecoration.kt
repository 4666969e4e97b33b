/*
 * Sets item offsets so that RecyclerView items are spaced apart along the scroll axis. For each
 * child it reads the orientation from the layout manager and looks up the adapter item. If that
 * item is a SpacingConfiguration, each spacing it defines replaces the default on that side. Along
 * the axis, every item gets a trailing gap, and only the first item also gets a leading one, so
 * neighbours are separated once. Across the axis, a side changes only when the item defines it.
 */
package com.zomato.ui.android.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * The default gap in pixels, used on any side the item leaves undefined.
 */
class BetweenSpacingDecoration(@JvmField val spacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        // Without a layout manager, only the superclass offsets apply.
        val layoutManager = parent.layoutManager ?: return
        val pos = parent.getChildAdapterPosition(view)
        // 0 means horizontal and 1 means vertical. Any other layout manager is treated as
        // vertical.
        val orientation = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.orientation
            is GridLayoutManager -> layoutManager.orientation
            is StaggeredGridLayoutManager -> layoutManager.orientation
            else -> 1
        }
        // Items are looked up only through a RecyclerViewAdapter. With any other adapter, item
        // stays null and every side gets the default spacing.
        val item = (parent.adapter as? RecyclerViewAdapter<*>)?.items?.let { ListUtils2.getItemSafely(pos, it) as RecyclerViewItem? }
        val snippetType2Data = item as? SpacingConfiguration

        // A spacing of Int.MIN_VALUE + 1 means the item does not define that spacing
        if (orientation == 0) {
            rect.right = if (snippetType2Data != null && snippetType2Data.rightSpacing != Int.MIN_VALUE + 1) snippetType2Data.rightSpacing else spacing
            // For example, in a horizontal list with spacing 16, a first item without
            // configuration gets left 16 and right 16, while later items get only right 16.
            if (pos == 0) rect.left = if (snippetType2Data != null && snippetType2Data.leftSpacing != Int.MIN_VALUE + 1) snippetType2Data.leftSpacing else spacing
            if (snippetType2Data != null && snippetType2Data.topSpacing != Int.MIN_VALUE + 1) {
                rect.top = snippetType2Data.topSpacing
            }
            if (snippetType2Data != null && snippetType2Data.bottomSpacing != Int.MIN_VALUE + 1) {
                rect.bottom = snippetType2Data.bottomSpacing
            }
        }
        if (orientation == 1) {
            rect.bottom = if (snippetType2Data != null && snippetType2Data.bottomSpacing != Int.MIN_VALUE + 1) snippetType2Data.bottomSpacing else spacing
            if (pos == 0) rect.top = if (snippetType2Data != null && snippetType2Data.topSpacing != Int.MIN_VALUE + 1) snippetType2Data.topSpacing else spacing
            if (snippetType2Data != null && snippetType2Data.leftSpacing != Int.MIN_VALUE + 1) {
                rect.left = snippetType2Data.leftSpacing
            }
            if (snippetType2Data != null && snippetType2Data.rightSpacing != Int.MIN_VALUE + 1) {
                rect.right = snippetType2Data.rightSpacing
            }
        }
    }
}
