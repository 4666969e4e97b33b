/*
 * Handles tooltip callbacks for the crystal fragment. Action clicks become init model item actions
 * with null extra arguments, closing the tooltip marks picture-in-picture as dismissed, and item
 * clicks and opening are ignored.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.PipUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class CrystalFragmentTrackingListener(val fragment: CrystalFragmentV2) :
    TooltipType2Snippet.TooltipType2Listener {
    override fun onItemClick(tooltipPopup: TooltipPopup?) {

    }

    override fun onActionClick(data: ActionItemData?, baseTrackingData: BaseTrackingData?) {
        fragment.initModel?.handleItemAction(data, null, null, null)
    }

    override fun onClose() {
        // PipUtils.pipDismissed is shared state. It is set to true here and never reset by this
        // listener.
        PipUtils.pipDismissed = true
    }

    override fun onOpen() {

    }
}
