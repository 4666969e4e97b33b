package com.application.zomato.newRestaurant.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipEvent
import com.zomato.ui.lib.utils.TooltipType2Snippet

/**
 * Every tooltip callback is ignored.
 */
class ResMenuEmptyListener : TooltipType2Snippet.TooltipType2Listener {
    override fun onItemAction(data: ActionItemData?, trackingData: BaseTrackingData?) {
    }

    override fun onEvent(event: TooltipEvent?) {
    }

    override fun onDismiss() {
    }

    override fun onCancel() {
    }
}
