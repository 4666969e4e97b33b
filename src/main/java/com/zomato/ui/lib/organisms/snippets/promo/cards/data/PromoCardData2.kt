/*
 * Contract for promo card data: an optional voucher, loader flag and position.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.data

interface PromoCardData2 {
    val voucher: Voucher?
    var showLoader: Boolean?
    val position: Int?
}
