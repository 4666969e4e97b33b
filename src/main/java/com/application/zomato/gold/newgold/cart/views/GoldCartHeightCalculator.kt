/*
 * Measures, in screen pixels, the span from a tag row's top to a last row's bottom in the
 * fragment's list, and returns the larger of that span and the room it leaves within a share of
 * the screen height.
 */
package com.application.zomato.gold.newgold.cart.views

import android.graphics.Rect
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.CartViewEventsHandler
import com.zomato.ui.android.utils.ViewUtils

class GoldCartHeightCalculator(private val fragment: GoldCartFragment) : CartViewEventsHandler.ScrollOffsetCalculator {
    override fun calculateScrollOffset(tagViewPosition: Int, lastItemPosition: Int): Int {
        val recyclerView = fragment.binding?.itemsList
        val tagView = recyclerView?.findViewHolderForAdapterPosition(tagViewPosition)
        val lastItem = recyclerView?.findViewHolderForAdapterPosition(lastItemPosition)
        val tagRect = Rect()
        val lastItemRect = Rect()
        var recyclerViewHeight = fragment.resources.getDimensionPixelOffset(R.dimen.size_150)

        tagView?.itemView?.getGlobalVisibleRect(tagRect)
        val tagY = tagRect.top
        lastItem?.itemView?.getGlobalVisibleRect(lastItemRect)
        val lastItemY = lastItemRect.bottom

        // Rows that are not laid out have no view holder and leave their rect at zero; if neither
        // row is found, the size_150 dimension stays as the height.
        if (tagView != null && lastItem != null) {
            recyclerViewHeight = lastItemY - tagY
        } else if (tagView == null && lastItem != null) {
            recyclerViewHeight = lastItemY
        } else if (tagView != null) {
            recyclerViewHeight = ViewUtils.getScreenHeight() - tagY
        }

        // The cart button is only visible in these cart modes
        val cartMode = fragment.viewModel.errorCode
        var cartHeight = 0
        
        // Only these three errorCode values subtract the cart button's height; any other value
        // leaves cartHeight at 0.
        if (cartMode == 300 || cartMode == 200 || cartMode == 600) {
            cartHeight = fragment.binding?.cartButton?.height ?: 0
        }

        // For example, with a 2000 px screen, maxHeightRatio 0.8, a span of 900 and a 150 px
        // button: 1600 − 900 − 150 = 550, so 900 is returned; the result never falls below the
        // span.
        return maxOf((fragment.maxHeightRatio * ViewUtils.getScreenHeight()).toInt() - recyclerViewHeight - cartHeight, recyclerViewHeight)
    }
}
