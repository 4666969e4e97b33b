/*
 * Tooltip listener with four empty callbacks, so opening, closing and clicks on a tooltip shown
 * with it cause no reaction on the search screen.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class SearchTooltipCallback : TooltipType2Snippet.TooltipType2Listener {

    override fun onActionClick(actionItemData: ActionItemData?, baseTrackingData: BaseTrackingData?) {
    }

    override fun onItemClick(toolTip: TooltipPopup?) {
    }

    override fun onClose() {
    }

    override fun onOpen() {
    }
}
