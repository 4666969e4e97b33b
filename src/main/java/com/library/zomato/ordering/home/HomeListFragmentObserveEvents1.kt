/*
 * Observes aerobar data, and only a null value does anything: it then walks every adapter item
 * and, inside each HorizontalOverlayRvData rail, sets any V2ImageTextSnippetDataType69 stepper
 * count above zero back to zero and sends that rail an update.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.NameCountPair
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalListOverlayVR

class HomeListFragmentObserveEvents1(private val fragment: HomeListFragment): (AeroBarData?) -> Unit {
    override fun invoke(it: AeroBarData?) {
        if(it != null) {
            return
        }
        // No aerobar any more: reset the stepper counts of items shown in horizontal overlay rails
        fragment.adapter.items.forEachIndexed forEach@{ index, item ->
            if (item is HorizontalOverlayRvData) {
                item.horizontalListItems?.forEachIndexed { hIndex, hItem ->
                    if (hItem is V2ImageTextSnippetDataType69) {
                        // A missing stepper counts as 0, so children without stepperData, or
                        // already at 0, send no update.
                        if ((hItem.stepperData?.count ?: 0) > 0) {
                            hItem.stepperData?.count = 0
                            // The outer index picks the rail's row in the adapter, while hIndex
                            // inside the payload picks the child within the rail; the payload
                            // carries the child's id with the new count 0.
                            fragment.adapter.updateItemAt(
                                index,
                                HorizontalListOverlayVR.OverlayPayload.ItemUpdatePayload(
                                    index = hIndex,
                                    payload = NameCountPair(
                                        hItem.id,
                                        0
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
