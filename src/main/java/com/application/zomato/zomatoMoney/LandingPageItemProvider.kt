/*
 * Gives the grid layout manager the item at each position from the fragment's couponView, or null
 * when couponView is null.
 */
package com.application.zomato.zomatoMoney

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class LandingPageItemProvider(private val fragment: ZomatoMoneyLandingPageFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.couponView?.getItemOrNull(position)
    }
}
