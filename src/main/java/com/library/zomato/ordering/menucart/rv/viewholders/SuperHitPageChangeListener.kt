package com.library.zomato.ordering.menucart.rv.viewholders

import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.ListUtils2

/**
 * Page changes of the super-hit carousel: the shown item is reported once, as the default item is
 * in setData, and the timer is dropped when auto scroll has been turned off.
 */
class SuperHitPageChangeListener(private val carouselVH: SuperHitCarouselVH) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        if (carouselVH.carouselData?.autoScrollEnabled == false) {
            carouselVH.cancelAutoScroll()
        }
        val item = carouselVH.carouselData?.items?.let { ListUtils2.getItemAt(position, it) } ?: return
        if (!item.isTracked) {
            item.isTracked = true
            carouselVH.interaction.onSuperHitCarouselItemViewed(item, item.source)
        }
    }
}
