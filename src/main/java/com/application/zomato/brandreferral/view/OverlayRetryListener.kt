/*
 * Handles a retry-overlay click by casting a stored screen object to the type chosen by an integer
 * code, then asking that screen to reload its data.
 */
package com.application.zomato.brandreferral.view

import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.reviewsFeed.feed.ui.fragment.BaseApiFragment

// Reloads the screen given as target when the overlay is clicked; actionType selects the screen type.
internal class OverlayRetryListener(private val target: Any, private val actionType :Int) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {

    /**
     * The overlay data is never read. Each cast is unchecked, so a target whose type does not
     * match actionType throws ClassCastException.
     */
    override fun onOverlayClick(data: NitroOverlayData?) {

        // Any code other than 0, 1 or 2, negative values included, treats the target as a
        // BaseApiFragment.
        when(actionType) {
            // If the viewModel is null, the click does nothing.
            0 -> {
                (target as BrandReferralActivity).viewModel?.fetchData()
            }
            1 -> {
                (target as GoldHistoryActivity).viewmodel.refresh()
            }
            2 -> {
                (target as BaseMenuCustomizationFragment).viewModel?.refresh()
            }
            else -> {
                (target as BaseApiFragment<*>).reloadData()
            }
        }
    }

}
