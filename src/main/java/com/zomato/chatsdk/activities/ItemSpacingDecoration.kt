/*
 * Sets spacing around each list item: base spacing on the left and right, extra spacing below
 * every item, and extra spacing above the first item only.
 */
package com.zomato.chatsdk.activities

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the item at adapter position 0 gets top space. Every other item is separated from
        // the one above by that item's bottom offset, so gaps never double.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
        outRect.left = ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        outRect.right = ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        outRect.bottom = ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    }
}
