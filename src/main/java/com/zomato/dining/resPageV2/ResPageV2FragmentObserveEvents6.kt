/*
 * Observer that passes overlay data to the nitro overlay view, only when that view is a
 * BaseNitroOverlay.
 */
package com.zomato.dining.resPageV2

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class ResPageV2FragmentObserveEvents6(private val fragment: ResPageV2Fragment) : (NitroOverlayData) -> Unit {
    override fun invoke(it: NitroOverlayData) {
        (fragment.binding.nitroOverlay as? BaseNitroOverlay)?.setItem(it)
        // For overlay type 1 the adapter items are cleared, even when the cast above failed.
        if (it.overlayType == 1) {
            fragment.universalAdapter.clearItems()
        }
    }
}
