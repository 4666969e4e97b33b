/*
 * Retries a failed load-more by passing the stored payload back to the view holder's provider; the
 * overlay's own data argument is ignored.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData

class LoadMoreRetryListener(private val viewHolder: HomeLoadMoreViewHolder, private val payload: Any?) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {

    override fun onOverlayClick(data: NitroOverlayData?) {
        viewHolder.provider.onLoadMoreData(payload)
    }
}
