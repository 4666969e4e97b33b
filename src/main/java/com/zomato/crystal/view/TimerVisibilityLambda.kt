/*
 * A callback that takes a (visible, id) pair. Every type-79 snippet in the timeline whose id
 * equals the pair's string has shouldShowTimer set to the boolean and is redrawn with a visibility
 * payload.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.viewrenderer.UpdateTimerVisibilityPayload

class TimerVisibilityLambda(val crystalFragment: CrystalFragmentV2) : (kotlin.Pair<kotlin.Boolean, String>) -> Unit {
    override fun invoke(pair: kotlin.Pair<kotlin.Boolean, String>) {
        crystalFragment.timelineAdapter?.let { adapter ->
            adapter.items?.forEachIndexed { index1, o ->
                val dataItem = o as UniversalRvData
                if (dataItem is V2ImageTextSnippetType79Data) {
                    val id = dataItem.id
                    // A null id never matches. Every matching item is updated, not only the first.
                    if (id != null && id == pair.second) {
                        dataItem?.rightContainer?.timerData?.shouldShowTimer = pair.first
                        crystalFragment.timelineAdapter?.notifyItemChanged(index1, UpdateTimerVisibilityPayload())
                    }
                }
            }
        }
    }
}
