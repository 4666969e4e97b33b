/*
 * Routes all three callbacks from UpdateLocationPromptFragment (dismiss, location sheet and action
 * click) to the fragment's handleClickAction, passing the possibly null action item unchanged.
 */
package com.application.zomato.tabbed.location

import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.zomato.ui.atomiclib.data.action.ActionItemData

class PromptActionListener(
    val fragment: ConsumerLocationFragment,
) : UpdateLocationPromptFragment.ActionCallback {
    override fun onDismissAction(actionItemData: ActionItemData?) {
        fragment.handleClickAction(actionItemData)
    }

    override fun onLocationSheetAction(actionItemData: ActionItemData?) {
        fragment.handleClickAction(actionItemData)
    }

    override fun onActionClick(actionItemData: ActionItemData?) {
        fragment.handleClickAction(actionItemData)
    }
}
