package com.zomato.ui.lib.organisms.snippets.promo.cards.data

/**
 * Every getter may return null, and setShowLoader also accepts null.
 */
interface PromoCardData2 {
    fun getVoucher(): Voucher?
    fun setShowLoader(show: Boolean?)
    fun getPosition(): Int?
}
