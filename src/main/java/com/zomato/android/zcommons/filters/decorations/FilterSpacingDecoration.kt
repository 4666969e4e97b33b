/*
 * Sets item offsets for checkbox and radio-button filter rows: a top gap only on such a row at
 * adapter position 0, a bottom gap on every such row, and nothing extra for other rows.
 */
package com.zomato.android.zcommons.filters.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class FilterSpacingDecoration(private val adapter: UniversalAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        // Rows are classified by the adapter's data at that position, so the spacing follows the
        // bound data type, not the view class.
        val data = adapter?.getItemOrNull(position)
        if (data is FilterCheckBoxItemRenderer.Data ||
            data is FilterRadioButtonItemRenderer.Data) {
            // A matching row further down gets a zero top offset, so the bottom gap of the
            // matching row above it is the only space between them.
            if (position == 0) {
                outRect.top = AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_18)
            } else {
                outRect.top = AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_0)
            }
            outRect.bottom = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_page_side)
        }
    }
}
