/*
 * Hosts the offer wall fragment. It reads a serializable DiningPromoInitModel from the launching
 * intent, inflates the container layout and, unless a fragment with the tag already exists, adds a
 * new fragment that carries the same model. A close click from the fragment is handled as a back
 * press.
 */
package com.zomato.dining.diningOfferWall.view

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel

class DiningOfferWallActivity : BaseCommonsActivity(), DiningOfferWallFragment.Listener {

    var promoInitModel: DiningPromoInitModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, leaves promoInitModel null, and that null is
        // passed on to the fragment.
        intent.extras?.getSerializable("dining_promo_init_model")?.let {
            promoInitModel = it as? DiningPromoInitModel
        }
        setContentView(R.layout.activity_dining_offer_wall)
        supportFragmentManager.apply {
            val fragment = findFragmentByTag("DiningOfferWallFragment")
            // After recreation the fragment manager restores the tagged fragment, so skipping the
            // add here avoids stacking a second copy.
            if (fragment == null) {
                val diningOfferWallNewFragment = DiningOfferWallFragment()
                diningOfferWallNewFragment.arguments = Bundle().apply {
                    putSerializable("dining_promo_init_model", promoInitModel)
                }
                beginTransaction()
                    .add(
                        R.id.fragment_container,
                        diningOfferWallNewFragment,
                        "DiningOfferWallFragment"
                    )
                    .commit()
            }
        }
    }

    override fun onCloseClicked() {
        onBackPressed()
    }
}
