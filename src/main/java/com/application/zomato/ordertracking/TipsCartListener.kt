/*
 * Relays tips bottom-sheet events to an optional CrystalCommunicator: item clicks become
 * performAction, hiding the loader turns progress off, and dismissal does nothing. With a null
 * communicator, every event is ignored.
 */
package com.application.zomato.ordertracking

import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.zomato.crystal.communicator.CrystalCommunicator
import com.zomato.ui.atomiclib.data.action.ActionItemData

class TipsCartListener(private val communicator: CrystalCommunicator?) :
    TipsCartBottomSheet.ActionListener {
    override fun onActionItemClicked(actionItemData: ActionItemData?) {
        communicator?.performAction(actionItemData)
    }

    override fun hideLoader() {
        communicator?.setProgressVisible(false)
    }

    override fun onDismissed() {
    }
}
