/*
 * Handles page selection for a CarouselVH. It wraps the raw pager position onto the item list and
 * cancels the auto-scroll timer when the promo data turns auto-scroll off. It then sends a
 * one-time impression, updates the "n/total" counter and the three-state dot indicator, and
 * refreshes the left container for the selected promo.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import androidx.viewpager.widget.ViewPager

/**
 * Class to handle the events related to page change in the carousel
 */
class CarouselPageChangeListener(private val carouselVH: CarouselVH) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // The wrap uses the adapter's item count. With 5 items, position 7 gives modP 2, so the
        // counter reads "3/5" and the middle dot is selected.
        val modP = position % carouselVH.adapter.items.size
        carouselVH.currentPage = position

        if (carouselVH.autoScrollTimer != null) {
            if (carouselVH.promoData?.autoScrollEnabled == false) {
                carouselVH.cancelAutoScrollTimer()
            }
        }

        // send impression event when promo is not tracked before
        if (carouselVH.promoData?.items?.getOrNull(modP)?.isTracked == false) {
            carouselVH.trackPromoViewed(modP)
        }

        val currentPosition = modP + 1
        val totalCount: Int = carouselVH.promoData?.items?.size ?: 1

        carouselVH.totalCountText?.text = "$currentPosition/$totalCount"

        // setting selected dot of carousel
        when (currentPosition) {
            1 -> {
                carouselVH.indicator?.selectDot(1)
            }

            // This branch is checked after 1, so a single-item carousel selects dot 1.
            totalCount -> {
                carouselVH.indicator?.selectDot(3)
            }

            else -> {
                carouselVH.indicator?.selectDot(2)
            }
        }

        CarouselVH.setupLeftContainerData(carouselVH, carouselVH.promoData?.items?.getOrNull(modP)?.promo)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
