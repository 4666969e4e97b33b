/*
 * Forwards taps on the table review action strip to the fragment's view model. It passes the
 * tapped position, the item's action and the strip data, and drops the snippet type argument.
 */
package com.library.zomato.ordering.dine.tableReview.view

import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionStripView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7

/**
 * Passes a tap on an action strip item to the fragment's view model.
 */
class ActionStripInteraction(private val fragment: DineTableReviewFragment) : ZActionStripView.ItemInteraction {
    override fun onItemClicked(
        position: Int,
        actionItem: ActionItemData?,
        type: ZV2ImageTextSnippetDataType7?,
        data: ZActionBarStripData?
    ) {
        // Does nothing while the fragment has no view model.
        fragment.viewModel?.updateActionBarStrip(position, actionItem, data)
    }
}
