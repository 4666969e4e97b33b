/*
 * Notifies every row for which shouldUpdateItem returns true with payload; a
 * HorizontalListContainer row is tested child by child, and a matching child is notified on the
 * container's row with a ChildItemUpdate carrying the child's index.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

fun UniversalAdapter.updateMatchingItems(
    payload: Any,
    shouldUpdateItem: (UniversalRvData, Any) -> Boolean
) {
    var index = 0
    for (universalRvData: UniversalRvData in this.items) {
        if (universalRvData is HorizontalListContainer) {
            universalRvData.horizontalListItems?.let {
                it.forEachIndexed { hIndex, item ->
                    // update item
                    if (shouldUpdateItem(item, payload)) {
                        this.notifyItemChanged(
                            index, HorizontalListVR.HorizontalVRPayload.ChildItemUpdate(hIndex, payload)
                        )
                    }
                }
            }
        } else {
            // update item
            if (shouldUpdateItem(universalRvData, payload)) {
                this.notifyItemChanged(index, payload)
            }
        }
        // index grows once per top-level row, so it stays the adapter position even when a
        // container has many children.
        index++
    }
}
