/*
 * Restarts the search fragment's initial data load whenever the overlay is clicked, ignoring
 * whatever overlay data the click carries.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class OverlayRetryListener(val fragment: SearchV14Fragment) :
BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(nitroOverlayData: NitroOverlayData?) {
        fragment.viewModel.getInitialData()
    }
}
