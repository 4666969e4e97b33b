package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCarouselViewHolder

/**
 * Runs for each carousel view holder when the custom sheet opens, pausing its auto-scroll.
 */
internal object MenuCustomSheetOpenedObserver : (Int, MenuItemCarouselViewHolder, View) -> Unit {
    override fun invoke(i: Int, vh: MenuItemCarouselViewHolder, view: View) {
        vh.setAutoScrollPaused(true)
    }
}
