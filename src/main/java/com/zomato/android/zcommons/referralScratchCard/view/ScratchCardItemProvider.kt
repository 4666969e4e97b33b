/*
 * Lets the grid layout manager look up the activity adapter's item at a position, yielding null
 * when the adapter is absent or has no item there.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ScratchCardItemProvider(
    val activity: DetailedScratchCardActivity
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return activity.adapter?.getItemOrNull(position) as UniversalRvData?
    }
}
