/*
 * Asks the cart navigator to show the given Oos recommendation data, but only while the host
 * activity is neither finishing nor destroyed.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CartOosRecommendationData

class OosRecommendationListener(private val fragment: BaseCartFragment) : (CartOosRecommendationData) -> Unit {
    override fun invoke(data: CartOosRecommendationData) {
        fragment.hostActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
            fragment.cartNavigator().showOosRecommendation(data)
        }
    }
}
