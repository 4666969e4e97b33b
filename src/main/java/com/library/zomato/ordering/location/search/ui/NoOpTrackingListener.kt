/*
 * Tooltip listener whose four callbacks all do nothing, for places that must pass a
 * TooltipType2Snippet listener but need no reaction to open, close or clicks.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class NoOpTrackingListener : TooltipType2Snippet.TooltipType2Listener {
    override fun onClose() {}

    override fun onOpen() {}

    override fun onActionClick(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {}

    override fun onItemClick(data: TooltipPopup?) {}

}
