/*
 * Handles page changes in a PromoCarouselV6View's pager. It maps the pager position onto a real
 * item, tracks each promo's first view once, moves the indicator and restyles the view for the
 * selected promo.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import androidx.viewpager.widget.ViewPager
import com.zomato.commons.helpers.ListUtils2

class PromoCarouselPageChangeListener(
    val owner: PromoCarouselV6View
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // The pager position can go past the item count, so the modulo maps it back: 7 with 3
        // items is item 1. This needs at least one item, since a size of zero throws.
        val actualPosition = position % owner.pagerAdapter.items.size
        val promoData = owner.carouselData?.items?.let {
            ListUtils2.getItemAt(actualPosition, it)
        }
        // currentPage keeps the raw pager position, while lastPage below stores the mapped index.
        owner.currentPage = position
        if (owner.autoScrollTimer != null && owner.carouselData?.autoScrollEnabled == false) {
            owner.stopAutoScroll()
        }
        if (promoData != null && !promoData.isTracked) {
            owner.trackViewedPromo(actualPosition)
            promoData.isTracked = true
        }
        // For example, moving from item 0 to 2 gives 0 - 2 <= 1, which counts as forward; moving
        // from item 2 to 0 gives 2 <= 1, which counts as backward.
        val isForward = owner.lastPage - actualPosition <= 1
        owner.indicator?.animateIndicatorChange(owner.lastPage, actualPosition, isForward)
        owner.lastPage = actualPosition
        PromoCarouselV6View.applyImage(owner, promoData?.promo)
        PromoCarouselV6View.applyBackground(owner, promoData?.promo?.gradientColorData)
        PromoCarouselV6View.applySeparator(owner, promoData?.promo?.topSeparatorData)
    }
}
