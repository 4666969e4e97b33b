package com.library.zomato.ordering.dine.checkoutCart.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel

/**
 * Page-level contract covering the page model plus action requests, results and errors.
 */
interface DineCheckoutCartContract {
    fun getPageModel(): LiveData<DineCheckoutCartPageModel>

    fun handleActionRequest(request: DineCheckoutCartAction)

    fun handleActionResult(result: CartPageResult)

    fun handleActionError(error: ErrorActionWrapper)

    /**
     * Query parameters taken from the deeplink that opened the page.
     */
    fun getDeeplinkQueryMap(): Map<String, String>
}
