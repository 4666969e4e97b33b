/*
 * A callback whose argument is ignored. It finds the first type-79 snippet in the timeline adapter
 * and sends it a start-timer payload. On the first run for an order, it also records that the
 * explorer played and when that snippet's timer should end.
 */
package com.zomato.crystal.view

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.utils.rv.viewrenderer.StartTimerForV2Type79

class StartTimerLambda(val crystalFragment: CrystalFragmentV2) : (Void?) -> Unit {
    override fun invoke(value: Void?) {
        // index is null when the adapter or its items are null, and -1 when there is no type-79
        // snippet; both cases skip all work.
        val index = crystalFragment.timelineAdapter?.let { adapter ->
            adapter.items?.indexOfFirst {
                it is V2ImageTextSnippetType79Data
            }
        }
        index?.let { position ->
            if (position != -1) {
                crystalFragment.timelineAdapter?.notifyItemChanged(
                    position,
                    StartTimerForV2Type79()
                )
                // The keys end in the order id. A null id gives the suffix "null", so every order
                // without an id shares one key.
                if (!BasePreferencesManager.getBoolean(
                        "explorer_played${crystalFragment.crystalViewModel?.getOrderId()}",
                        false
                    )
                ) {
                    BasePreferencesManager.putBoolean(
                        "explorer_played${crystalFragment.crystalViewModel?.getOrderId()}",
                        true
                    )
                    val timerKey = "explorer_end_time${crystalFragment.crystalViewModel?.getOrderId()}"
                    // The end time is now plus startTime times 1000. For example, startTime 30 at
                    // now 1,000,000 gives 1,030,000. If the timer data is missing, the stored
                    // value is just the current time.
                    val dataTimer = System.currentTimeMillis() + ((crystalFragment.timelineAdapter
                        ?.getItemOrNull(position) as? V2ImageTextSnippetType79Data)
                        ?.rightContainer?.timerData?.startTime?.times(1000)
                        ?: 0L)
                    // The value is passed first and the key second.
                    BasePreferencesManager.putLong(
                        dataTimer,
                        timerKey
                    )
                }
            }
        }
    }
}
