/*
 * Runs when an action item's button is clicked: forwards its data to resolveActionItem with this
 * handler's context, then closes whichever floating toast dialog is currently showing.
 */
package com.application.zomato.app.uikit

import android.content.Context
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog

class ActionItemClickHandler(private val context: Context) : ActionItemViewHolder.ActionClickListener {
    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        resolveActionItem(
            12,
            context,
            actionItemData,
            null
        )
        FloatingToastDialog.dismissCurrent()
    }
}
