package com.zomato.ui.lib.utils.rv.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Puts spacing pixels between the items of a horizontal list: each item but the last gets it on
 * its end side.
 */
class SpacingItemDecoration(private val spacing: Int, private val adapter: UniversalAdapter?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = adapter?.itemCount ?: state.itemCount
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = spacing
        }
    }
}
