/*
 * Finds the first timeline item in the fragment's adapter and requests a partial rebind of it with
 * the refresh payload.
 */
package com.zomato.crystal.view

import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1

class TimelineRefresher(private val fragment: CrystalFragmentV2) :
    Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        val index = fragment.adapter?.items?.indexOfFirst { it is TimelineDataType1 }
        // Stops when there is no adapter or no timeline item.
        if (index == null || index == -1)
            return
        fragment.adapter?.getItemOrNull(index).let {
            if (it is TimelineDataType1) {
                fragment.adapter?.notifyItemChanged(
                    index,
                    TimelineDataType1.RefreshPayload
                )
            }
        }
    }
}
