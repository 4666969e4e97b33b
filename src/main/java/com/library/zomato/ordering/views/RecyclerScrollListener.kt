/*
 * Despite its name, this is an item decoration that sets spacing for each row of the
 * ClearCartBottomSheet list. It looks up the adapter item at the view's layout position and
 * chooses offsets by the item's type. A PreviousOrderRailRVData item gets loose bottom spacing,
 * and a V2ImageTextSnippetDataType10 item gets mini left and base bottom spacing.
 */
package com.library.zomato.ordering.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10

internal class RecyclerScrollListener(val bottomSheet: ClearCartBottomSheet): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)
        // A null adapter or item matches no branch, so the offsets stay as the super call left
        // them.
        when (bottomSheet.adapter?.getItemOrNull(position)) {
            is PreviousOrderRailRVData -> {
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            }
            is V2ImageTextSnippetDataType10 -> {
                outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                outRect.bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
        }
    }
}
