/*
 * When the overlay is clicked, the stored payload is passed to the view holder's provider as a
 * load-more request.
 */
package com.zomato.android.zcommons.utils

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class LoadMoreOverlayCallback constructor(
    private val viewHolder: CommonsLoadMoreViewHolder,
    private val payload: Any?
) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {

    override fun onOverlayClick(overlayData: NitroOverlayData?) {
        viewHolder.provider.onLoadMoreData(payload)
    }
}
