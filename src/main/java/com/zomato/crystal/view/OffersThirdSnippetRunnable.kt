/*
 * Places the third offer, index 2, and after fragment.offerRevealAnimMs ends the offer reveal. The
 * shimmer stops and the top image hides. The map controls and the timer pill return. After a
 * further delay the expanded offer reopens, and the offer animations start before mapLoading is
 * cleared.
 */
package com.zomato.crystal.view

import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class OffersThirdSnippetRunnable(private val fragment: CrystalTopFragmentV2,
                                 private val offersData: CrystalOffersData,
                                 private val point: Point,
                                 private val activity: FragmentActivity?) : Runnable {


    override fun run() {
        // A banner value of 200 gives an offset of 200 * -0.14f = -28f, and a value that is not an
        // Int gives 0f.
        CrystalTopFragmentV2.createOfferSnippet(fragment,
                ListUtils.getItemAt(2, offersData.offers)?.snippetData as? CrystalOfferSnippetData,
                offersData.config?.shimmerMaxCount,
                point,
                offersAnchorButtonVerticalBias,
                ((fragment.viewModel?.getBannerLiveData()?.value as? Int)?.times(-0.14f)
                        ?: 0f))
        // After the last offer snippet, stop the shimmer and restore the map controls
        val refreshRunnable = Runnable {
            fragment.apply {
                topImage?.apply {
                    // Shimmer state is reset only while the shimmer is still running; otherwise
                    // the points and progress stay as they are.
                    if (continueShimmer) {
                        continueShimmer = false
                        shimmerPoints.clear()
                        shimmerProgress = 0f
                    }
                }
                topImage?.visibility = View.GONE
                viewModel?.resetMapPadding()
                mapView?.setDirectionButtonVisibility(true)
                // The timer id is the id of the first item in the first timeline snippet. It is
                // null unless that snippet is a SnippetItemListResponse whose first item is
                // V2ImageTextSnippetType79Data. The timer's action reruns refreshSnippets.
                mapView?.bindTimerAction(offersData.timelineDataV2?.orderStatusTimelineData?.let { ListUtils.getItemAt(0, it) }?.snippetData?.let {
                    ((it as? SnippetItemListResponse<*>)?.itemList?.let { ListUtils.getItemAt(0, it) } as? V2ImageTextSnippetType79Data)?.id
                }, Runnable { refreshSnippets() }, offersData.offerPillButton)
                // Nothing is expanded when expandedOfferId is null. The id match is
                // case-sensitive, and each view scanned must be a CrystalOfferSnippetView or the
                // cast throws.
                mainHandler.postDelayed({
                    expandedOfferId?.let { latestId ->
                        appliedCouponView = latestId
                        offerViews?.apply {
                            firstOrNull {
                                (it as CrystalOfferSnippetView).snippetId.equals(latestId, false)
                            }?.let {
                                (it as CrystalOfferSnippetView).toggleSnippetExpansion(latestId, true)
                            }
                        }
                    }
                }, offerRevealDelayMs)
                CrystalTopFragmentV2.postOfferAnimations(this, point)
                mapLoading = false
            }
        }
        fragment.mainHandler.postDelayed(refreshRunnable, fragment.offerRevealAnimMs)
    }

    /**
     * Recomputed on each read, so a screen height of 2000 px gives -900.
     */
    private val offersAnchorButtonVerticalBias: Float
        get() = -0.45f * ViewUtils.getScreenHeight(activity)

}
