/*
 * Routes a tap on a carousel image to the owner's listeners. Items with a detail page and no
 * expandable image open as menu items. All others report both an image click and a carousel tap,
 * carrying the current carousel position and the click flag.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View

class CarouselImageClickListener(val owner: MenuItemCarouselViewHolder, val clickFlag: Boolean): View.OnClickListener {
    override fun onClick(v: View?) {
        val data = owner.carouselItem

        if (data == null) {
            return
        }

        // Both conditions must hold, so an expandable image always takes the image path even when
        // a detail page exists.
        val isPageDetailItem = !data.imageExpandable && owner.carouselItem?.hasDetailPage == true

        if (isPageDetailItem) {
            owner.listener?.onMenuItemClicked(
                data,
                data.carouselCurrentPosition
            )
        } else {
            owner.listener2?.onMenuItemImageClicked(
                data,
                data.carouselCurrentPosition,
                clickFlag
            )
            owner.listener2?.onMenuCarouselItemTap(
                data,
                data.carouselCurrentPosition,
                clickFlag
            )
        }
    }
}
