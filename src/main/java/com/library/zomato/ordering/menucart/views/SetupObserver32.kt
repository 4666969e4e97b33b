/*
 * Forwards each promo init model it receives to the fragment's communicator, which opens the promo
 * details.
 */
package com.library.zomato.ordering.menucart.views

internal class SetupObserver32(private val fragment: MenuFragment) : (PromoDetailsFragment.InitModel) -> Unit {
    override fun invoke(promoModel: PromoDetailsFragment.InitModel) {
        fragment.communicator.openPromoDetails(promoModel)
    }
}
