/*
 * Adds horizontal gaps around the pills in TagLayoutItemView's tag row. Edge pills get page-side
 * spacing on their outer side, and every pill except the last gets mini spacing on its right, so
 * the row lines up with the page margins.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class TagLayoutItemsSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Without a UniversalAdapter the item count is unknown, so the zero offsets set by super
        // stay.
        val adapter = parent.adapter as? UniversalAdapter ?: return

        // With three pills, position 0 gets page-side left and mini right, position 1 gets mini
        // right, and position 2 gets page-side right. A lone pill is both first and last, so it
        // gets page-side spacing on both sides.
        if (itemPosition == adapter.itemList.size - 1) {
            outRect.right = ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, view.context)
            if (itemPosition == 0) {
                outRect.left = ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, view.context)
            }
        } else if (itemPosition == 0) {
            outRect.left = ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, view.context)
            outRect.right = ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_mini, view.context)
        } else {
            outRect.right = ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_mini, view.context)
        }
    }
}
