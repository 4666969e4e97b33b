/*
 * Adds newly emitted blocker items to the fragment's blocker queue and starts showing them if none
 * is on screen. Items whose blocker config id has state 2 are left out. The shared
 * isBlockerShowing flag keeps a second showNextBlocker chain from starting while a blocker is
 * showing.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.BlockerItemQueueManager
import com.zomato.ui.lib.data.action.BlockerItemData

internal class ObserveLiveData4Callback internal constructor(private val fragment: CrystalBottomSheetFragmentV2) : Function1<List<BlockerItemData>?, Unit> {
    public override fun invoke(items: List<BlockerItemData>?) {
        val queueManager: BlockerItemQueueManager = fragment.blockerItemsHelper
        var hasNewItems = false
        items?.forEach { item ->
            val blockerConfig = item.blockerConfig
            // Items whose blocker id resolves to 2 are not queued
            if (!(blockerConfig != null && com.zomato.crystal.util.ScratchCardBlockerItemHelperImpl.getBlockerState(blockerConfig.id) == 2)) {
                queueManager.blockerItemQueue.add(item)
                hasNewItems = true
            }
        }
        // Example: two queueable items with no blocker visible set the flag and show the next
        // blocker. If a blocker is already visible, the items wait in the queue.
        if (hasNewItems && !queueManager.isBlockerShowing.get()) {
            queueManager.isBlockerShowing.set(true)
            queueManager.showNextBlocker()
        } else if (!hasNewItems && !queueManager.isBlockerShowing.get()) {
            queueManager.interaction.onBlockersEmpty()
        }
    }
}
