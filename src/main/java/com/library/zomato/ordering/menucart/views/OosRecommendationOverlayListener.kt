/*
 * On an overlay tap, stores the hash of the currently selected items, then asks the repo to fetch
 * similar items; nothing happens when there is no view model.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class OosRecommendationOverlayListener(val fragment : CartOosRecommendationFragment) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        fragment.viewModel?.apply {
            this.selectedItemsHash = this.repo.selectedItems.hashCode()
            this.repo.fetchSimilarItemsData()
        }
    }

}
