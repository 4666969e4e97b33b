/*
 * Applies overlay state to the activity. It first stamps the activity's shared background color
 * onto the incoming data. Then it either switches the overlay view to type 3 and calls
 * setOverlayVisible with true, or binds the data to the overlay and calls it with false.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.zomato.android.zcommons.overlay.NitroOverlayData

class SetUpOverlayObserver(private val outer: DetailedScratchCardActivity): (NitroOverlayData) -> Unit {
        override fun invoke(overlayData: NitroOverlayData) {
                with(outer) {
                        overlayData.setBackgroundColor(DetailedScratchCardActivity.backgroundColor)
                        // Incoming type 0 never reaches nitroOverlay.setItem. Only the view's
                        // overlayType changes, so the item bound earlier stays in place.
                        if ((overlayData.getOverlayType() == 0)) {
                                binding.nitroOverlay.overlayType = 3
                                setOverlayVisible(true, true, binding.cardView)
                        } else {
                                binding.nitroOverlay.setItem(overlayData)
                                setOverlayVisible(false, true, binding.cardView)
                        }
                }
        }
}
