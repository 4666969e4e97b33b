/*
 * Refreshes one timeline snippet in place. It finds the first type 79 image-text snippet in the
 * adapter whose id equals the pair's string. It then notifies that row with a payload holding the
 * new state's title, gradient colour and id.
 */
package com.zomato.crystal.view

import com.zomato.crystal.data.TimelineStatesData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetStateChangePayload
import kotlin.Pair

internal class CrystalFragmentV2ObserveLiveData5(private val fragment: CrystalFragmentV2) : (Pair<TimelineStatesData, String>) -> Unit {
    override fun invoke(stateAndId: Pair<TimelineStatesData, String>) {
        val items: List<UniversalRvData>? = fragment.adapter?.items
        // Position of the type 79 snippet whose id matches the given one, or -1
        val position: Int? = items?.indexOfFirst {
            it is V2ImageTextSnippetType79Data && it.id?.equals(stateAndId.second) == true
        }
        // No adapter, no items or no match gives null or -1, and nothing is notified.
        if (position != null && position != -1) {
            val adapter = fragment.adapter
            if (adapter != null) {
                // Passing a payload makes this a partial change, so the adapter can update the row
                // without a full rebind. A null state id is sent as an empty string.
                adapter.notifyItemChanged(
                    position,
                    SnippetStateChangePayload(
                        stateAndId.first.stateData?.titleData,
                        stateAndId.first.stateData?.gradientColorData,
                        stateAndId.first.id ?: ""
                    )
                )
            }
        }
    }
}
