package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData

/**
 * Results the checkout cart store applies after a fetch: a loaded page carries its page data.
 */
sealed class CartPageResult {
    class CartPageLoaded(val data: DineCheckoutCartPageData) : CartPageResult()
}
