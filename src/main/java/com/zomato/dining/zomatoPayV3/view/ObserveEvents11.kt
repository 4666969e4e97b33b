package com.zomato.dining.zomatoPayV3.view

import android.content.Intent
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.view.DiningOfferWallActivity

/**
 * Opens the dining offer wall with the promo init model; the picked promo comes back to the view
 * model under request code 3939 ("selected_promo_init_model").
 */
class ObserveEvents11(private val fragment: ZomatoPayV3CartFragment) : (DiningPromoInitModel?) -> Unit {
    override fun invoke(initModel: DiningPromoInitModel?) {
        val context = fragment.context ?: return
        fragment.startActivityForResult(
            Intent(context, DiningOfferWallActivity::class.java).putExtra("dining_promo_init_model", initModel),
            3939
        )
    }
}
