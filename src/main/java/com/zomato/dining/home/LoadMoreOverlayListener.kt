/*
 * Sends a click on a load-more overlay to the load-more provider of the holder, picking the holder
 * type by kind and passing the stored item.
 */
package com.zomato.dining.home

import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import payments.zomato.wallet.ZWalletLoadMoreViewHolder

class LoadMoreOverlayListener(
    val holder: LoadMoreViewHolder,
    val item: Any?,
    val kind: Int,
) : BaseNitroOverlay.OverlayClickInterface<NitroOverlayData> {
    override fun onOverlayClick(data: NitroOverlayData?) {
        // Kind 0 expects a DiningHomeLoadMoreViewHolder, and any other kind expects a
        // ZWalletLoadMoreViewHolder; a holder of the other type makes the cast throw
        // ClassCastException.
        when (kind) {
            0 -> (holder as DiningHomeLoadMoreViewHolder).provider.onLoadMoreData(item)
            else -> {
                (holder as ZWalletLoadMoreViewHolder).provider.onLoadMoreData(item)
            }
        }
    }
}
