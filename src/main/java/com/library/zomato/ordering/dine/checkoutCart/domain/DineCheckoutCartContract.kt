/*
 * Declares what a dine checkout cart presenter offers: observable page model and header banner
 * data, separate entry points for action requests, their results and errors, and the deeplink
 * query map.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerData

interface DineCheckoutCartContract {
    val pageModel: LiveData<DineCheckoutCartPageModel>

    val pageHeaderData: LiveData<ZDineGradientBannerData>

    fun handleActionRequest(request: DineCheckoutCartAction)

    fun handleActionResult(result: CartPageResult)

    fun handleActionError(error: ErrorActionWrapper)

    val deeplinkQueryMap: Map<String, String>
}
