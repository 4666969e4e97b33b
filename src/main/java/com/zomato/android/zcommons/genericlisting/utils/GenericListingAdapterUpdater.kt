/*
 * Relays ListUpdateCallback events to a UniversalAdapter as the matching notify calls, and does
 * nothing while the adapter is null. Inserts, removes and moves pass straight through. Changes are
 * checked row by row so that counter rows can be rebound with a payload that carries their own
 * data.
 */
package com.zomato.android.zcommons.genericlisting.utils

import androidx.recyclerview.widget.ListUpdateCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1
import com.zomato.ui.lib.utils.rv.viewrenderer.CounterSnippetType1VR

class GenericListingAdapterUpdater(private val adapter: UniversalAdapter?) : ListUpdateCallback {

    override fun onChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        if (itemCount <= 0) {
            return
        }
        // Each counter row gets a one-row notify with a DataPayload of its data. Any other row
        // re-notifies the whole range with the caller's payload.
        repeat(itemCount) { i ->
            val universalRvData = adapter
                ?.getItemOrNull(positionStart + i)
                ?: return
            if (universalRvData is CounterSnippetDataType1) {
                adapter?.notifyItemChanged(
                    positionStart + i,
                    CounterSnippetType1VR.Payload.DataPayload(universalRvData),
                )
            } else {
                adapter?.notifyItemRangeChanged(positionStart, itemCount, payload)
            }
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter?.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onInserted(positionStart: Int, itemCount: Int) {
        adapter?.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onRemoved(positionStart: Int, itemCount: Int) {
        adapter?.notifyItemRangeRemoved(positionStart, itemCount)
    }
}
