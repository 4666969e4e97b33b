/*
 * Feeds a status screen's list adapter from two streams, chosen by kind: kind 0 replaces the
 * adapter items with a new list, and any other kind reacts to feedback dialog clicks. On a
 * negative click, each crystal snippet in the current list gets a reset-rating payload of 0
 * through notifyItemChanged.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import androidx.lifecycle.Observer
import com.zomato.commons.events.EventMessage
import com.zomato.reviewsFeed.feedback.FeedbackVM
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.ResetRatingPayload

class StatusListObserver(val fragment: ZPayDiningStatusFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val items = o as List<UniversalRvData>
                fragment.adapter.updateItems(items, true)
            }
            else -> {
                val eventMessage = o as EventMessage
                val type = eventMessage.data as? FeedbackVM.DIALOG_CLICK_TYPE
                // Null or non-matching dialog data leaves the list untouched.
                if (type?.name == FeedbackVM.DIALOG_CLICK_TYPE.NEGATIVE.toString()) {
                    // Reset the rating shown on crystal snippets after a negative dialog action
                    fragment.adapter.apply {
                        items.onEachIndexed { index, uniVersalRvData ->
                            if (uniVersalRvData is CrystalSnippetDataType1) {
                                // The index comes from the position in items, so it has to line up
                                // with the adapter's positions for the payload to reach the right
                                // row.
                                notifyItemChanged(index, ResetRatingPayload(0))
                            }
                        }
                    }
                }
            }
        }
    }
}
