/*
 * Runnable that removes an item from the bottom sheet adapter; if the item is not in the list,
 * nothing changes.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SeparatorRemovalTask(private val fragment: CrystalBottomSheetFragmentV2, private val item: UniversalRvData) : Runnable {
    override fun run() {
        val separatorAdapter = fragment.adapter
        val pos = separatorAdapter?.items?.indexOf(item) ?: -1
        // The following separator goes too only when it is not the last item: with 5 items, an
        // item at 2 removes 2 and 3, but an item at 3 removes only 3.
        if (pos > -1 && pos + 1 < (separatorAdapter?.items?.size?.minus(1) ?: 0) && fragment.adapter?.getItemOrNull(pos + 1) is SnippetConfigSeparatorType) {
            // Remove the item together with the separator that follows it
            fragment.adapter?.removeItemRange(pos, 2)
        } else if (pos > -1) {
            fragment.adapter?.removeItemAt(pos)
        }
    }
}
