package com.zomato.dining.zomatoPayV3.view

/**
 * The cart shows no promo input loader, so the promo helper's loading state needs nothing here.
 */
object ObserveEvents3 : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {}
}
