/*
 * Declares a lookup that returns promo card data for a string key, or null.
 */
package com.library.zomato.ordering.newpromos.view

import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2

interface PromoVoucherProvider {
    fun getVoucher(key: String): PromoCardData2?
}
