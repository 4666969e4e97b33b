/*
 * Routes an action-item button click to the shared click-action dispatcher, using the held
 * activity, and then dismisses whichever floating toast dialog is current.
 */
package com.application.zomato.bookmarks.views.actionsheets

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog

class ActionItemInteractionHandler(val activity: FragmentActivity) : ActionItemViewHolder.ActionClickListener {

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        ZomatoClickActionHandler.dispatchClickAction(
            actionItemData,
            activity,
            null,
            null,
            null,
            FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
        // Dismissal runs after dispatch, so the dialog is still showing while the action is
        // resolved.
        FloatingToastDialog.dismissCurrent()
    }
}
