/*
 * Starts loading recommendations for the current cart mode when told to.
 */
package com.library.zomato.ordering.menucart.views

class CartRecommendationsListener(val fragment: BaseCartFragment): (Boolean?) -> Unit {
    override
    operator fun invoke(it: Boolean?) {
        // Only true triggers a load; false and null do nothing.
        if (it == true) {
            fragment.loadRecommendations(fragment.getCartMode())
        }
    }
}
