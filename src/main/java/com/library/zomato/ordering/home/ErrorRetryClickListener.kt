/*
 * Retries a failed load-more request when its error overlay is tapped, by handing payload back to
 * the provider of the holder that showed the error.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.CommonsLoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

class ErrorRetryClickListener(val holder: LoadMoreViewHolder, val payload: Any?, val mode: Int) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        // mode picks which holder type to cast to, and a holder of the other type throws
        // ClassCastException.
        when (mode) {
            0 -> {
                (holder as HomeLoadMoreViewHolder).provider.onLoadMoreData(payload)
            }
            else -> {
                (holder as CommonsLoadMoreViewHolder).provider.onLoadMoreData(payload)
            }
        }
    }
}
