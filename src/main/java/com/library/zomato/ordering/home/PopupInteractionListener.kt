/*
 * Tooltip listener that links a popup to the home fragment. Action clicks go to the interaction
 * provider along with the popup tag, adapter and recycler view, while item clicks replace the
 * fragment's current popup.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class PopupInteractionListener(
    private val fragment: HomeListFragment,
    private val tag: String?,
    private val provider: HomeSnippetInteractionProvider
) : TooltipType2Snippet.TooltipType2Listener {

    override fun onActionClick(itemObject: ActionItemData?, baseTrackingData: BaseTrackingData?) {
        provider.onPopupMenuItemClicked(
            itemObject,
            baseTrackingData,
            tag,
            fragment.getAdapter(),
            fragment.recyclerView
        )
    }

    override fun onItemClick(popup: TooltipPopup?) {
        // A previous popup that is still showing is dismissed before the new one is stored, so
        // only one is tracked at a time; the popup state for this tag is updated in between.
        fragment.zCurrentPopup?.takeIf { it.isShowing }?.let { it.dismiss() }
        fragment.popupStateHelper.updatePopupState(fragment.getAdapter(), tag)
        fragment.zCurrentPopup = popup
    }

    override fun onOpen() {
        fragment.checkPopups()
    }

    override fun onClose() {
    }
}
