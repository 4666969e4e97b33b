package com.application.zomato.tabbed.home

import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

/**
 * Listener for the tooltip shown over a bottom tab. Only its action button does anything: the
 * action is dispatched from the home activity.
 */
class TabsTooltipCallback(private val activity: HomeActivity) : TooltipType2Snippet.TooltipType2Listener {

    override fun onActionClick(data: ActionItemData?, trackingData: BaseTrackingData?) {
        data?.let { ZomatoClickActionHandler.dispatchClickAction(it, activity) }
    }

    override fun onItemClick(tooltipPopup: TooltipPopup?) {}

    override fun onClose() {}

    override fun onOpen() {}
}
