package com.zomato.dining.zomatoPayV3.view

/**
 * The cart shows no promo cards, so a promo status change needs nothing here.
 */
object ObserveEvents2 : (Pair<Boolean, String>) -> Unit {
    override fun invoke(promoStatus: Pair<Boolean, String>) {}
}
