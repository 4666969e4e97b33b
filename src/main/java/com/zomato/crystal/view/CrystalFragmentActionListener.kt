/*
 * Routes tooltip action clicks to the crystal fragment's init model as item actions, passing null
 * for the three extra arguments. Item clicks, opening and closing are ignored.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class CrystalFragmentActionListener(val fragment: CrystalFragmentV2) :
    TooltipType2Snippet.TooltipType2Listener {
    override fun onItemClick(tooltipPopup: TooltipPopup?) {

    }

    override fun onActionClick(data: ActionItemData?, baseTrackingData: BaseTrackingData?) {
        fragment.initModel?.handleItemAction(data, null, null, null)
    }

    override fun onClose() {

    }

    override fun onOpen() {

    }
}
