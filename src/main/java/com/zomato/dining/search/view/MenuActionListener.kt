/*
 * Passes tooltip popup callbacks for the snippet named by tag to the fragment and an interaction
 * provider; action clicks go to the provider together with the fragment's adapter and video
 * container, and onClose does nothing.
 */
package com.zomato.dining.search.view

import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class MenuActionListener(
    val fragment: DiningSearchV14Fragment,
    val tag: String,
    val viewModelImpl: DiningSnippetInteractionProvider
) : TooltipType2Snippet.TooltipType2Listener {
    override fun onActionClick(data: ActionItemData?, trackingData: BaseTrackingData?) {
        viewModelImpl.onPopupMenuItemClickedT(clickAction = data, clickTrackingData = trackingData, resData = tag, adapter = fragment.adapter, it = fragment.videoContainer)
    }

    /**
     * A popup still showing is dismissed before the new one replaces it in locationHandler, so the
     * earlier popup does not stay open, and the tooltip for this tag is removed from the adapter.
     */
    override fun onItemClick(popup: TooltipPopup?) {
        if (fragment.locationHandler?.isShowing == true) {
            fragment.locationHandler?.dismiss()
        }
        fragment.animController.removeTooltipById(fragment.adapter, tag)
        fragment.locationHandler = popup
    }

    override fun onOpen() {
        fragment.notifyCompletelyVisibleItemEvent()
    }

    override fun onClose() {
    }

}
