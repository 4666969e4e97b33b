/*
 * Listener for a permission prompt that, on either choice, records the permission as asked and
 * then dispatches the matching positive or negative action through the provider with the stored
 * click data, callback and listener.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.notifications.permission.PermissionListener
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.lib.data.action.AskPermissionAction
import com.zomato.ui.lib.data.action.ResultActionData

internal class PermissionResultCallback(
    private val provider: SnippetInteractionProvider,
    private val action: AskPermissionAction,
    private val clickData: SnippetClickHandlerData?,
    private val callback: ActionCallback?,
    private val interaction: ClickActionListener?
) : PermissionListener {

    override fun onPositiveClick() {
        NotificationPermissionUtils.markPermissionAsked()
        // If the action's data is not ResultActionData, a null action is passed on to the
        // provider.
        val data = action.data as? ResultActionData
        provider.handleClickActionEvent(data?.positiveAction, clickData, callback, interaction)
    }

    /**
     * Mirrors onPositiveClick, differing only in choosing negativeAction.
     */
    override fun onNegativeClick() {
        NotificationPermissionUtils.markPermissionAsked()
        val data = action.data as? ResultActionData
        provider.handleClickActionEvent(data?.negativeAction, clickData, callback, interaction)
    }
}
