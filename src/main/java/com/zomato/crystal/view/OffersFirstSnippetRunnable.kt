/*
 * Places the first offer, index 0, as an offer snippet on the top fragment. It is anchored at
 * point, with a vertical bias scaled from screen height and an offset scaled from the banner
 * value.
 */
package com.zomato.crystal.view

import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData

class OffersFirstSnippetRunnable(private val fragment: CrystalTopFragmentV2,
                                 private val offersData: CrystalOffersData,
                                 private val point: Point,
                                 private val activity: FragmentActivity?) : Runnable {


    override fun run() {
        // A banner LiveData value of 200 gives an offset of 200 * -0.3 = -60f, and a value that is
        // not an Int gives 0f. Offer data that is not CrystalOfferSnippetData is passed as null.
        CrystalTopFragmentV2.createOfferSnippet(fragment,
                ListUtils.getItemAt(0, offersData.offers)?.snippetData as? CrystalOfferSnippetData,
                offersData.config?.shimmerMaxCount,
                point,
                offersAnchorButtonVerticalBias,
                (fragment.viewModel?.getBannerLiveData()?.value as? Int)?.times(-0.3)?.toFloat()
                        ?: 0f)
    }

    /**
     * Recomputed on each read, so a screen height of 2000 px gives a bias of 100.
     */
    private val offersAnchorButtonVerticalBias: Float
        get() = 0.05f * ViewUtils.getScreenHeight(activity)

}
