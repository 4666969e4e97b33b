/*
 * Turns a tapped action item into a resolver launch for the form bottom sheet. Contact-adding
 * actions first pass a contacts permission check, and when that check fails the action is parked
 * in pendingAction instead. Before anything launches, the sheet must be attached and its activity
 * must be live. API-calling actions show the page loader until PageLoaderHidingCallback hides it.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View

import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData

class ActionClickHandler(private val bottomSheet: GenericFormBottomSheet) : (ActionItemData) -> Unit {
    override fun invoke(actionItemData: ActionItemData) {
        // For Add contact action type, we need to check the permissions
        if (actionItemData.actionType.equals("add_contact", ignoreCase = false)) {
            // The type match is case-sensitive, so "Add_Contact" skips this path. Both fields are
            // set before the permission check, so they hold even when the action is parked.
            bottomSheet.sourceTag = (actionItemData.actionData as? AddContactActionItemData)?.nameId.orEmpty()
            bottomSheet.sourceName = (actionItemData.actionData as? AddContactActionItemData)?.phoneId.orEmpty()
            val layout = bottomSheet.coordinatorLayout
            if (!PermissionChecks.checkContactsPermission(bottomSheet, layout)) {
                bottomSheet.pendingAction = actionItemData
                return
            } else {
                bottomSheet.pendingAction = null
            }
        }
        if (!bottomSheet.isAdded || bottomSheet.activity == null || bottomSheet.activity?.isDestroyed == true || bottomSheet.activity?.isFinishing == true)
            return
        // Only this type shows the loader and passes a callback that hides it; every other type
        // launches with no callback, under the same flow type.
        if (actionItemData.actionType.equals("call_crystal_actions_api", ignoreCase = false)) {
            bottomSheet.pageLoaderContainer.visibility = View.VISIBLE
            bottomSheet.launchActionResolver(
                actionItemData,
                FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                PageLoaderHidingCallback(bottomSheet)
            )
        } else {
            bottomSheet.launchActionResolver(actionItemData, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
        }
    }
}
