/*
 * Places the second offer, index 1, as an offer snippet on the top fragment. It uses the same
 * arguments as the first offer but its own bias and banner factors.
 */
package com.zomato.crystal.view

import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData

class OffersSecondSnippetRunnable(private val fragment: CrystalTopFragmentV2,
                                  private val offersData: CrystalOffersData,
                                  private val point: Point,
                                  private val activity: FragmentActivity?) : Runnable {


    override fun run() {
        // A banner value of 200 gives an offset of 200 * -0.4f = -80f, and a value that is not an
        // Int gives 0f. Offer data that is not CrystalOfferSnippetData is passed as null.
        CrystalTopFragmentV2.createOfferSnippet(fragment,
                ListUtils.getItemAt(1, offersData.offers)?.snippetData as? CrystalOfferSnippetData,
                offersData.config?.shimmerMaxCount,
                point,
                offersAnchorButtonVerticalBias,
                ((fragment.viewModel?.getBannerLiveData()?.value as? Int)?.times(-0.4f)
                        ?: 0f))
    }

    /**
     * Recomputed on each read, so a screen height of 2000 px gives -500.
     */
    private val offersAnchorButtonVerticalBias: Float
        get() = -0.25f * ViewUtils.getScreenHeight(activity)

}
