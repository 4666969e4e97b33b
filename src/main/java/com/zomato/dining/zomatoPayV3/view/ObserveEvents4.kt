package com.zomato.dining.zomatoPayV3.view

import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel

/**
 * A promo picked through the promo helper is applied by the view model.
 */
class ObserveEvents4(private val fragment: ZomatoPayV3CartFragment) : (CommonSelectedPromoModel?) -> Unit {
    override fun invoke(promoModel: CommonSelectedPromoModel?) {
        promoModel?.let { fragment.viewModel.onPromoSelected(it) }
    }
}
