/*
 * Adds horizontal gaps around rail items in a RecyclerView. The first item gets the page-side
 * margin on its left. The last item gets it on its right, and every other item gets a micro gap on
 * its right only.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class InfoRailSpacingConfiguration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // With any adapter other than UniversalAdapter, the offsets stay as the base call set
        // them.
        val adapter = parent.adapter as? UniversalAdapter ?: return

        if (position == 0) {
            outRect.left = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_page_side, view.context)
        }

        // A single-item list gets page-side spacing on both sides, since position 0 is also the
        // last position.
        if (position == adapter.items.size - 1) {
            outRect.right = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_page_side, view.context)
        } else {
            outRect.right = ViewUtils.dimenToPixels(R.dimen.sushi_spacing_micro, view.context)
        }
    }
}
