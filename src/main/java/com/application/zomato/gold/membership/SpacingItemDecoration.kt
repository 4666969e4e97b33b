/*
 * Adds spacing around list rows and leaves the first row with no top or side inset.
 */
package com.application.zomato.gold.membership

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // With spacing 16, middle rows get 8 above and 8 below, so adjacent rows sit 16 apart, and
        // the last row gets a full 16 below. A single-row list matches position 0 first.
        when (position) {
            0 -> {
                outRect.run {
                    top = 0
                    bottom = spacing
                }
            }

            // When the adapter is null this branch can never match, so every row after the first
            // falls to else.
            parent.adapter?.itemCount?.minus(1) -> {
                outRect.run {
                    top = spacing/2
                    bottom = spacing
                    left = spacing
                    right = spacing
                }
            }

            else -> {
                outRect.run {
                    bottom = spacing/2
                    top = spacing/2
                    left = spacing
                    right = spacing
                }
            }
        }
    }
}
