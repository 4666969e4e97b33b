/*
 * Observer for two fragment streams, picked by type: 0 handles an action item, any other applies
 * position and item pairs to the adapter.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FeedbackErrorObserver(val fragment: FeedbackFragment, val type: Int): Observer<Any?> {
    override fun onChanged(e: Any?) {
        when(type) {
            0 -> fragment.handleActionItemData(e as ActionItemData)
            else -> {
                (e as List<Pair<Int, UniversalRvData>>).forEach { fragment.adapter.setItemAt(it.first, it.second) }
            }
        }
    }
}
