/*
 * Forwards the tooltip interactions for one ZTooltipDataContainer to UIKit tracking. An action tap
 * dispatches that tap's own tracking data as a tap event, and an item click dispatches the
 * container's tooltip data as an impression event. Opening or closing the tooltip sends nothing.
 */
package com.application.zomato.newRestaurant.view

import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class TooltipActionListener(private val container: ZTooltipDataContainer) : TooltipType2Snippet.TooltipType2Listener {

    override fun onActionClick(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(trackingData, "tap", null, null, null)
    }

    /**
     * This uses the container's data rather than the popup argument, so a null tooltipData
     * dispatches null tracking data.
     */
    override fun onItemClick(tooltipPopup: TooltipPopup?) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(container.tooltipData?.data, "impression", null, null, null)
    }

    override fun onOpen() {}

    override fun onClose() {}
}
