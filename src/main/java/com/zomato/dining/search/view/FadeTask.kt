package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

/**
 * Listener of a tooltip shown at a search snippet's icon ([reference]): the shown popup is kept on
 * the fragment so a second tap can dismiss it, it is dropped when the tooltip closes, and a tap on
 * the tooltip's action runs that action on the page.
 */
class FadeTask(
    private val fragment: DiningSearchV14Fragment,
    private val reference: String?,
    private val interaction: DiningSearchV14SnippetInteraction
) : TooltipType2Snippet.TooltipType2Listener {

    override fun onActionClick(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
        fragment.tooltipHelper?.dismiss()
        fragment.handleClickAction(actionItemData)
    }

    // TooltipPopup.show() reports itself here once it is on screen.
    override fun onItemClick(tooltipPopup: TooltipPopup?) {
        fragment.tooltipHelper = tooltipPopup
    }

    override fun onOpen() {}

    override fun onClose() {
        if (fragment.tooltipHelper?.snippetId == reference) fragment.tooltipHelper = null
    }
}
