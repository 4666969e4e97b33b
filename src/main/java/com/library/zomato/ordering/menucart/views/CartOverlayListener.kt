/*
 * Overlay click handler that ignores the click data and, on every click, asks the fragment's cart
 * view model to apply a null tip with a false flag and refresh; nothing happens if there is no
 * view model.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class CartOverlayListener(
    val fragment: BaseCartFragment
) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        fragment.cartViewModel?.applyRunnrTipAndRefresh(null, false)
    }
}
