/*
 * Implements the tooltip listener with every callback empty, so tooltip actions, item clicks,
 * opening and closing trigger nothing when this listener is used.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class ResMenuEmptyListener : TooltipType2Snippet.TooltipType2Listener {
    override fun onActionClick(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
    }

    override fun onItemClick(tooltipPopup: TooltipPopup?) {
    }

    override fun onOpen() {
    }

    override fun onClose() {
    }
}
