/*
 * Tooltip listener for the search page. Action clicks go to the snippet interaction provider along
 * with the query, adapter and list container. An item click swaps the fragment's current popup for
 * the new one. Opening resets the fragment's popup, and closing does nothing.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

/**
 * Class implementing the listener for tooltips. @See [TooltipHelper]
 */
class SearchPopupListener(private val fragment: SearchV14Fragment, private val searchQuery : String ?, private val menuHandler : SnippetInteractionProvider) : TooltipType2Snippet.TooltipType2Listener {
    override fun onActionClick(clickAction: ActionItemData?, cardTrackingData: BaseTrackingData?) {
        menuHandler.onPopupMenuItemClicked(clickAction, cardTrackingData,
                this.searchQuery, fragment.adapter, fragment.recyclerContainer)
    }

    override fun onItemClick(popup: TooltipPopup?) {
        // Only a popup that is still showing is dismissed; a null or hidden one is skipped.
        fragment.tooltipPopup
                ?.takeIf { it.isShowing }
                ?.dismiss()

        // The popup's snippet (tagged by the query) is marked open before the reference changes.
        fragment.popupStateHelper.updatePopupState(fragment.adapter, this.searchQuery)
        fragment.tooltipPopup = popup
    }

    override fun onOpen() {
        fragment.resetPopup()
    }

    override fun onClose() {

    }

}
