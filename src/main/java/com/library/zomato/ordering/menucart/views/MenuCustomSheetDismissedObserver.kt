package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCarouselViewHolder

/**
 * Runs for each carousel view holder when the custom sheet closes, resuming its auto-scroll.
 */
internal object MenuCustomSheetDismissedObserver : (Int, MenuItemCarouselViewHolder, View) -> Unit {
    override fun invoke(i: Int, vh: MenuItemCarouselViewHolder, view: View) {
        vh.setAutoScrollPaused(false)
    }
}
