/*
 * Refreshes up to two children inside the customisation list's horizontal row. The row is found by
 * its HorizontalSnapRvData item, and each valid position gets a partial change payload, so only
 * that child is rebound.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType8

class ScrollToPayloadRunnable(
    val fragment : GiftCardCustomisationFragment,
    val firstPosition : Int,
    val secondPosition : Int
) : Runnable {
    override fun run() {
        // A missing adapter or item list ends the run without notifying anything.
        val selectedHorizontalListPosition: Int = fragment.adapter?.items?.let {
            it.indexOfFirst { item ->
                item is HorizontalSnapRvData
            }
        } ?: return
        // A value of -1 means no position. For example, firstPosition 2 with secondPosition -1
        // sends a single update, for child 2.
        if (firstPosition > -1) {
            fragment.adapter?.notifyItemChanged(
                selectedHorizontalListPosition,
                HorizontalListVR.HorizontalVRPayload.ChildItemUpdate(
                    firstPosition,
                    ImageTextViewRendererType8.Payload.Update
                )
            )
        }
        if (secondPosition > -1) {
            fragment.adapter?.let {
                it.notifyItemChanged(
                    selectedHorizontalListPosition,
                    HorizontalListVR.HorizontalVRPayload.ChildItemUpdate(
                        secondPosition,
                        ImageTextViewRendererType8.Payload.Update
                    )
                )
            }
        }
    }
}
