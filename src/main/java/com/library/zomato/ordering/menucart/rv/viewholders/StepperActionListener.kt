/*
 * Forwards stepper events for an interstitial item to its holder's listener. Decrement removes and
 * increment adds the holder's interstitialData at the holder's adapter position, with the source
 * "menu". A failed increment reports the item id instead. When the data is null, add and remove
 * are skipped and the id falls back to an empty string.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperActionListener(private val viewHolder: MenuInterstitialItemViewHolder) : ZStepper.StepperListener {
    override fun onDecrement() {
        viewHolder.interstitialData?.let {
            viewHolder.listener?.removeItem(
                it,
                viewHolder.adapterPosition,
                "menu"
            )
        }
    }

    override fun onIncrementFail() {
        viewHolder.listener?.onMaxQuantityReached(viewHolder.interstitialData?.id.orEmpty())
    }

    override fun onIncrement() {
        viewHolder.interstitialData?.let {
            viewHolder.listener?.addItem(
                it,
                null,
                viewHolder.adapterPosition,
                "menu"
            )
        }
    }
}
