/*
 * Maps a search list position to a grid span size.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.SpanSize

class MenuSearchSpanSize(
    private val fragment: MenuSearchFragment,
    private val columnCount: Int
) : Function1<Int, SpanSize> {
    override fun invoke(position: Int): SpanSize {
        // A missing adapter or item falls back to a full row: columnCount wide and one high.
        val data = fragment.adapter?.getItemOrNull(position) ?: return SpanSize(columnCount, 1)
        return if (data is MenuExploreItemData) {
            // Explore items use their own scales, each defaulting to 1; for example, widthScale
            // null and heightScale 2 give SpanSize(1, 2).
            SpanSize(data.widthScale ?: 1, data.heightScale ?: 1)
        } else {
            SpanSize(columnCount, 1)
        }
    }
}
