/*
 * Declares how checkout cart page data becomes recycler rows: the full item list built with a
 * section-toggle map, an optional gradient banner, and the rows for one sub-order's sections,
 * which the payload generator inserts when a sub-order header expands.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface DineCheckoutCartCurator {
    fun buildCartItems(pageData: DineCheckoutCartPageData, sectionToggleHelper: Map<*, *>): ArrayList<UniversalRvData>
    fun getGradientBanner(pageData: DineCheckoutCartPageData): ZDineGradientBannerData?

    fun buildSubOrderSections(
        id: String?,
        list: List<*>,
    ): ArrayList<UniversalRvData>
}
